/*
 * Bare holder for one MAC prefix's vendor data, with public fields that stay null until set;
 * toString prints all three on one line.
 */
package model;

/**
 * Vendor record of one MAC prefix, as MacLookupDatabase builds it: the OUI, the company name and
 * the name of its image.
 */
public class VendorRecord {
    public String oui;
    public String companyName;
    public String imageName;

    @Override
    public String toString() {
        return "Vendor{oui=" + oui + ", name=" + companyName + ", image=" + imageName + "}";
    }
}
