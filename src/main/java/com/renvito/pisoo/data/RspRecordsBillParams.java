/*
 * One page of bill records with the transaction types that the filter offers.
 */
package com.renvito.pisoo.data;

public class RspRecordsBillParams<T, U> {

    public java.util.List<T> records;
    public java.util.List<U> trans_types;
    public boolean has_more;
}
