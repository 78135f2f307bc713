/*
 * An order made on the server: where to check it (jump_type 1 in-app page, 2 external url, else
 * the browser) and the store product to buy.
 */
package com.renvito.pisoo.data;

public class ThirdPayInfo {

    public long order_id;
    public String check_page_url;
    public int jump_type;
    public String google_prod_id;
}
