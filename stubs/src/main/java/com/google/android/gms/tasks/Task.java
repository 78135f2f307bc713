/*
 * Stand-in for Google Play services' Task (com.google.android.gms.tasks): an already finished
 * result or failure, which is all the sign-in stand-in hands out.
 */
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    /** The result; throws the failure when it is of exceptionType, else wrapped. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;
}
