/*
 * Holds one article row from the ARTIKAL table as column-name constants next to nullable boxed
 * fields, each with a plain getter and setter. The helper's article query switches on these
 * constants to pick the setter for each cursor column, so every constant must equal the provider's
 * column name exactly. The six columns whose names end in _ID are held as Strings because the
 * helper stores looked-up text in them, not the numeric key. Every field starts null and stays
 * null unless its column was requested. setValue adds a reflection path that writes only the id
 * field.
 */
package com.norvivo.posmobile.helper;

import java.lang.reflect.Field;
import java.util.Locale;

public class Artikal {   
    
	public static final String TABLE_NAME = "ARTIKAL";
	
	/**
	 * These names are used as cursor projection entries and as switch labels in the helper, so
	 * they are compared case-sensitively; ID is also what setValue compares each upper-cased Java
	 * field name against.
	 */
	public static final String ID_DB_FIELD_NAME = "ID";
	public static final String SIFRA_DB_FIELD_NAME = "SIFRA";
	public static final String BAR_KOD_DB_FIELD_NAME = "BAR_KOD";
	public static final String NAZIV_DB_FIELD_NAME = "NAZIV";
	/**
	 * JEDINICA_MJERE_ID, like POREZNA_GRUPA_ID, GRUPA_ARTIKALA_ID, NORMATIV_ID, NAKNADA_ID and
	 * POPUST_ID, holds a numeric key in the row; the helper turns that key into text through a
	 * provider call before storing it.
	 */
	public static final String JEDINICA_MJERE_DB_FIELD_NAME = "JEDINICA_MJERE_ID";
	public static final String PRODAJNA_CIJENA_DB_FIELD_NAME = "PRODAJNA_CIJENA";
	public static final String NABAVNA_CIJENA_DB_FIELD_NAME = "NABAVNA_CIJENA";
	public static final String MINIMALNA_ZALIHA_DB_FIELD_NAME = "MINIMALNA_ZALIHA";
	public static final String POREZNA_GRUPA_DB_FIELD_NAME = "POREZNA_GRUPA_ID";
	public static final String GRUPA_ARTIKALA_DB_FIELD_NAME = "GRUPA_ARTIKALA_ID";
	/**
	 * The seven flag columns (VODITI_STANJE through ARHIVA, plus OSLOBODEN_PDV and USLUGA) are
	 * read as integers and become Boolean true only for 1, so a stored 2 reads as false.
	 */
	public static final String VODITI_STANJE_DB_FIELD_NAME = "VODITI_STANJE";
	public static final String CJELOBROJNA_KOLICINA_DB_FIELD_NAME = "CJELOBROJNA_KOLICINA";
	public static final String SLOZENI_ARTIKAL_DB_FIELD_NAME = "SLOZENI_ARTIKAL";
	public static final String PRODAJNI_ARTIKAL_DB_FIELD_NAME = "PRODAJNI_ARTIKAL";
	public static final String ARHIVA_DB_FIELD_NAME = "ARHIVA";
	public static final String NORMATIV_DB_FIELD_NAME = "NORMATIV_ID";
	public static final String OSLOBODEN_PDV_DB_FIELD_NAME = "OSLOBODEN_PDV";
	public static final String NAKNADA_DB_FIELD_NAME = "NAKNADA_ID";
	public static final String POPUST_DB_FIELD_NAME = "POPUST_ID";
	public static final String USLUGA_DB_FIELD_NAME = "USLUGA";

	/**
	 * Boxed types let a column that was not requested stay null instead of 0 or false; the
	 * helper's log line prints such fields as null.
	 */
	private Integer id;
	private String sifra;
	private String barKod;
	private String naziv;
	/**
	 * Holds the text the provider lookup returns for JEDINICA_MJERE_ID, not the raw number, or an
	 * empty string when the lookup Bundle has no value entry.
	 */
	private String jedinicaMjere;
	/**
	 * Read with Cursor.getDouble, so prices carry binary floating-point rounding; for example, 0.1
	 * is held as the nearest double, not as an exact decimal.
	 */
	private Double prodajnaCijena;
	private Double nabavnaCijena;
	private Integer minimalnaZaliha;
	/**
	 * poreznaGrupa, grupaArtikala, normativ, naknada and popust follow the same rule as
	 * jedinicaMjere: each holds looked-up text, or an empty string, never the numeric key.
	 */
	private String poreznaGrupa;
	private String grupaArtikala;
	/**
	 * Flags remain null until their column is read, so callers must treat null separately from
	 * false before unboxing.
	 */
	private Boolean voditiStanje;
	private Boolean cjelobrojnaKolicina;
	private Boolean slozeniArtikal;
	private Boolean prodajniArtikal;
	private Boolean arhiva;
	private String normativ;
	private Boolean oslobodenPdv;
	private String naknada;
	private String popust;
	private Boolean usluga;
    
	public Integer getId() {
		return id;
	}
    
	public void setId( final Integer paramId ) {
		this.id = paramId;
	}
    
	public String getSifra() {
		return sifra;
	}
    
	public void setSifra( final String paramSifra ) {
		this.sifra = paramSifra;
	}
    
	public String getBarKod() {
		return barKod;
	}
    
	public void setBarKod( final String paramBarKod ) {
		this.barKod = paramBarKod;
	}
    
	public String getNaziv() {
		return naziv;
	}
    
	public void setNaziv( final String paramNaziv ) {
		this.naziv = paramNaziv;
	}
    
	public String getJedinicaMjere() {
		return jedinicaMjere;
	}
    
	public void setJedinicaMjere( final String paramJedinicaMjere ) {
		this.jedinicaMjere = paramJedinicaMjere;
	}
    
	public Double getProdajnaCijena() {
		return prodajnaCijena;
	}
    
	public void setProdajnaCijena( final Double paramProdajnaCijena ) {
		this.prodajnaCijena = paramProdajnaCijena;
	}
    
	public Double getNabavnaCijena() {
		return nabavnaCijena;
	}
    
	public void setNabavnaCijena( final Double paramNabavnaCijena ) {
		this.nabavnaCijena = paramNabavnaCijena;
	}
    
	public Integer getMinimalnaZaliha() {
		return minimalnaZaliha;
	}
    
	public void setMinimalnaZaliha( final Integer paramMinimalnaZaliha ) {
		this.minimalnaZaliha = paramMinimalnaZaliha;
	}
    
	public String getPoreznaGrupa() {
		return poreznaGrupa;
	}
    
	public void setPoreznaGrupa( final String paramPoreznaGrupa ) {
		this.poreznaGrupa = paramPoreznaGrupa;
	}
    
	public String getGrupaArtikala() {
		return grupaArtikala;
	}
    
	public void setGrupaArtikala( final String paramGrupaArtikala ) {
		this.grupaArtikala = paramGrupaArtikala;
	}
    
	public Boolean getVoditiStanje() {
		return voditiStanje;
	}
    
	public void setVoditiStanje( final Boolean paramVoditiStanje ) {
		this.voditiStanje = paramVoditiStanje;
	}
    
	public Boolean getCjelobrojnaKolicina() {
		return cjelobrojnaKolicina;
	}
    
	public void setCjelobrojnaKolicina( final Boolean paramCjelobrojnaKolicina ) {
		this.cjelobrojnaKolicina = paramCjelobrojnaKolicina;
	}
    
	public Boolean getSlozeniArtikal() {
		return slozeniArtikal;
	}
    
	public void setSlozeniArtikal( final Boolean paramSlozeniArtikal ) {
		this.slozeniArtikal = paramSlozeniArtikal;
	}
    
	public Boolean getProdajniArtikal() {
		return prodajniArtikal;
	}
    
	public void setProdajniArtikal( final Boolean paramProdajniArtikal ) {
		this.prodajniArtikal = paramProdajniArtikal;
	}
    
	public Boolean getArhiva() {
		return arhiva;
	}
    
	public void setArhiva( final Boolean paramArhiva ) {
		this.arhiva = paramArhiva;
	}
    
	public String getNormativ() {
		return normativ;
	}
    
	public void setNormativ( final String paramNormativ ) {
		this.normativ = paramNormativ;
	}
    
	public Boolean getOslobodenPdv() {
		return oslobodenPdv;
	}
    
	public void setOslobodenPdv( final Boolean paramOslobodenPdv ) {
		this.oslobodenPdv = paramOslobodenPdv;
	}
    
	public String getNaknada() {
		return naknada;
	}
    
	public void setNaknada( final String paramNaknada ) {
		this.naknada = paramNaknada;
	}
    
	public String getPopust() {
		return popust;
	}
    
	public void setPopust( final String paramPopust ) {
		this.popust = paramPopust;
	}
    
	public Boolean getUsluga() {
		return usluga;
	}
    
	public void setUsluga( final Boolean paramUsluga ) {
		this.usluga = paramUsluga;
	}
    
	/**
	 * Walks the declared fields by their Java names and compares each, upper-cased, with
	 * ID_DB_FIELD_NAME, so the field id matches. On a match, value must be an Integer: any other
	 * type throws ClassCastException, and null throws NullPointerException on unboxing.
	 */
	public void setValue( final Object value ) {
		// getDeclaredFields returns this class's own fields, statics included, so the loop also
		// visits the constants; ID_DB_FIELD_NAME upper-cases to itself, not to ID, and falls to
		// default.
		final Field declaredFields[] = this.getClass().getDeclaredFields();
		for ( final Field f : declaredFields ) {
    			
			switch ( f.getName().toUpperCase( Locale.ROOT ) ) {
				case ID_DB_FIELD_NAME:
					// Writes the field directly, bypassing setId; the loop continues after the
					// match, but no other field name upper-cases to ID, so at most one write
					// happens.
					this.id = ( (Integer) value ).intValue();
					break;
    				
				default:
					break;
			}
		}
	}
    
}
