/*
 * Declares an empty class with no fields or methods.
 */
package com.galronex.pisti.fragments;

class Placeholder
{

}
