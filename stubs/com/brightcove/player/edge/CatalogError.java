/* Stand-in for the Brightcove player SDK (not served): one error of a catalog lookup. */
package com.brightcove.player.edge;

public class CatalogError {

    private final String errorCode;
    private final String catalogErrorSubcode;

    public CatalogError(String errorCode, String catalogErrorSubcode) {
        this.errorCode = errorCode;
        this.catalogErrorSubcode = catalogErrorSubcode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCatalogErrorSubcode() {
        return catalogErrorSubcode;
    }

    @Override
    public String toString() {
        return errorCode + "/" + catalogErrorSubcode;
    }
}
