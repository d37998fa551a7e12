// Stand-in for the Google Plus people lookup's result: its status and the people found.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Status;

public class d {

    private final Status status;
    private final PersonBuffer people;

    public d(Status status, PersonBuffer people) {
        this.status = status;
        this.people = people;
    }

    public Status a() {
        return status;
    }

    public PersonBuffer b() {
        return people;
    }
}
