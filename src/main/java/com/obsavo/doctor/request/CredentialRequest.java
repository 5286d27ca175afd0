/*
 * Groups a kind, a photo URL and a number as strings. The number is kept as text, so leading zeros
 * or letters survive unchanged, and nothing is parsed or checked.
 */
package com.obsavo.doctor.request;

public class CredentialRequest {
  private   String Kind;
  private String PhotoUrl;
  private String Number;

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }
}
