/*
 * One page of records, with whether more follow.
 */
package com.renvito.pisoo.data;

public class RspRecordsParams<T> {

    public java.util.List<T> records;
    public boolean has_more;
    public int page;
    public int total;
}
