/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): an already finished
 * result or failure, which is all the sign-in stand-in hands out.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();
}
