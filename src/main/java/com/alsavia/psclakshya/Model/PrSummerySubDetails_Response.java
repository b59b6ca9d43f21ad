/*
 * Answer of both summary list calls: status plus the subwiseResults list of rows.
 */
package com.alsavia.psclakshya.Model;

import java.util.List;

public class PrSummerySubDetails_Response {

    private boolean status;
    private List<Subwise_Result> subwiseResults;

    public boolean isStatus() {
        return status;
    }

    public List<Subwise_Result> getSubwiseResults() {
        return subwiseResults;
    }
}
