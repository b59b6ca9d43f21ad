/*
 * Answer of the two details calls: a status and one Subwise_Result, null when absent.
 */
package com.alsavia.psclakshya.Model;

public class PrSummeryDetails_Response {

    private boolean status;
    private Subwise_Result subwiseResult;

    public boolean isStatus() {
        return status;
    }

    public Subwise_Result getSubwiseResult() {
        return subwiseResult;
    }
}
