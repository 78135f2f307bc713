/*
 * The login ways on offer as the API returns them: the fields of TicketData.
 */
package com.renvito.pisoo.data;

public class TicketResp extends TicketData {
}
