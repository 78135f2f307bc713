/*
 * An install attribution, as the attribution service reports it, sent on to the server.
 */
package com.renvito.pisoo.data;

/**
 * Holds the tracker, network, campaign, adgroup, creative, click label, adid and cost fields of
 * one attribution, all as strings. The constructor only copies its eleven arguments into the
 * matching public fields.
 */
public class AdjustUploadData {

    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
    public String costType;
    public String costAmount;
    public String costCurrency;

    /**
     * All eleven arguments are Strings passed by position, so swapping two still compiles. Call
     * sites must keep this order.
     */
    public AdjustUploadData(String trackerToken, String trackerName, String network, String campaign, String adgroup,
            String creative, String clickLabel, String adid, String costType, String costAmount, String costCurrency) {
        this.trackerToken = trackerToken;
        this.trackerName = trackerName;
        this.network = network;
        this.campaign = campaign;
        this.adgroup = adgroup;
        this.creative = creative;
        this.clickLabel = clickLabel;
        this.adid = adid;
        this.costType = costType;
        this.costAmount = costAmount;
        this.costCurrency = costCurrency;
    }
}
