package app.devices;

/**
 * One row of the raw mcc_mnc JSON array, filled by Gson from the keys mcc, mnc, operatorName and
 * country.
 */
public final class MccMncEntry {
    public String mcc;
    public String mnc;
    public String operatorName;
    public String country;
}
