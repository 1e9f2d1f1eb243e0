/*
 * Holds one business-partner row for the PARTNER table as column-name constants next to nullable
 * boxed fields with plain getters and setters. The helper's partner query compares each requested
 * column with these constants to pick a setter. Its insert builds ContentValues keyed by them, and
 * its update takes column names straight from the caller. Fields stay null until a requested
 * column or a caller sets them.
 */
package com.norvivo.posmobile.helper;

public class Partner {

    public static final String TABLE_NAME = "PARTNER";
    /**
     * These are exact, case-sensitive column names: the helper fills a field only when a
     * projection entry equals one of these strings, so naziv in lower case is skipped.
     */
    public static final String ID_DB_FIELD_NAME = "ID";
    public static final String OIB_DB_FIELD_NAME = "OIB";
    public static final String NAZIV_DB_FIELD_NAME = "NAZIV";
    public static final String IME_DB_FIELD_NAME = "IME";
    public static final String PREZIME_DB_FIELD_NAME = "PREZIME";
    public static final String ULICA_DB_FIELD_NAME = "ULICA";
    public static final String KUCNI_BROJ_DB_FIELD_NAME = "KUCNI_BROJ";
    public static final String KUCNI_BROJ_DODATAK_DB_FIELD_NAME = "KUCNI_BROJ_DODATAK";
    public static final String POSTA_DB_FIELD_NAME = "POSTA";
    public static final String NASELJE_DB_FIELD_NAME = "NASELJE";
    public static final String OPCINA_DB_FIELD_NAME = "OPCINA";
    public static final String OBVEZNIK_PDV_DB_FIELD_NAME = "OBVEZNIK_PDV";
    public static final String MARZA_DB_FIELD_NAME = "MARZA";

    /**
     * Filled by the query but never sent by insertPartner, which writes the other twelve columns;
     * the insert's number comes back from the provider's result Uri instead.
     */
    private Integer id;
    private String oib;

    private String naziv;
    private String ime;
    private String prezime;
    private String ulica;
    /**
     * House number and its addition are kept as text, so values with letters or leading zeros keep
     * their form.
     */
    private String kucniBroj;
    private String kucniBrojDodatak;
    private String posta;
    private String naselje;
    private String opcina;
    /**
     * Read from an integer column, where only 1 becomes true; insertPartner puts this Boolean as
     * it stands, null included.
     */
    private Boolean obveznikPdv;
    /**
     * Read with getDouble and inserted as a Double, so it carries floating-point rounding.
     */
    private Double marza;

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getOib() {
        return oib;
    }

    public void setOib(final String oib) {
        this.oib = oib;
    }

    public String getNaziv() {
        return naziv;
    }

    public void setNaziv(final String naziv) {
        this.naziv = naziv;
    }

    public String getIme() {
        return ime;
    }

    public void setIme(final String ime) {
        this.ime = ime;
    }
    
    public String getPrezime() {
        return prezime;
    }

    public void setPrezime(final String prezime) {
        this.prezime = prezime;
    }
    
    public String getUlica() {
        return ulica;
    }

    public void setUlica(final String ulica) {
        this.ulica = ulica;
    }
    
    public String getKucniBroj() {
        return kucniBroj;
    }

    public void setKucniBroj(final String kucniBroj) {
        this.kucniBroj = kucniBroj;
    }
    
    public String getKucniBrojDodatak() {
        return kucniBrojDodatak;
    }

    public void setKucniBrojDodatak(final String kucniBrojDodatak) {
        this.kucniBrojDodatak = kucniBrojDodatak;
    }

    public String getPosta() {
        return posta;
    }

    public void setPosta(final String posta) {
        this.posta = posta;
    }
    
    public String getNaselje() {
        return naselje;
    }

    public void setNaselje(final String naselje) {
        this.naselje = naselje;
    }
    
    public String getOpcina() {
        return opcina;
    }

    public void setOpcina(final String opcina) {
        this.opcina = opcina;
    }

    public Boolean getObveznikPdv() {
        return obveznikPdv;
    }

    public void setObveznikPdv(final Boolean obveznikPdv) {
        this.obveznikPdv = obveznikPdv;
    }

    public Double getMarza() {
        return marza;
    }

    public void setMarza(final Double marza) {
        this.marza = marza;
    }
}
