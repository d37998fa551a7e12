// Stand-in for the Google Plus people lookup's buffer of people; it is released after use.
package com.google.android.gms.plus;

import com.google.android.gms.plus.a.b.a_2;

import java.util.List;

public class PersonBuffer {

    private final List<a_2> people;
    private boolean released;

    public PersonBuffer(List<a_2> people) {
        this.people = people;
    }

    /** The person at index. */
    public a_2 a(int index) {
        if (released) {
            throw new IllegalStateException("PersonBuffer was released");
        }
        return people.get(index);
    }

    /** Releases the buffer. */
    public void b() {
        released = true;
    }
}
