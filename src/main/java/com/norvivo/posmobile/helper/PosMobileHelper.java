/*
 * Reads and writes articles and partners through a content provider, behind an access key that
 * must be registered first. A caller passes a key to setAccessKey; until one matches, the query
 * methods return null and the write methods return -1. selectArtikli and selectPartneri query a
 * content URI with the caller's projection, filter and sort order. They copy each requested column
 * into a new Artikal or Partner by switching on the column name, then log each row and collect it.
 * insertPartner and updatePartner build ContentValues and send them to the partner URI; the key
 * state is static and shared by all callers in the process.
 */
package com.norvivo.posmobile.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PosMobileHelper {

    /**
     * Expected key, assigned once by the static block and compared in both isKeyOk and
     * setAccessKey.
     */
    private static String accessKey;

    static {
        accessKey = "YOUR_ACCESS_KEY";
    }

    /**
     * Last key accepted by setAccessKey; because it is static, one successful call unlocks every
     * data method for the rest of the process.
     */
    private static String userKey = "";
    
    /**
     * Every public data method calls this first and returns a sentinel, without touching the
     * provider, when the stored user key does not equal the expected one.
     */
    private static boolean isKeyOk() {
        if( userKey.equals( accessKey ) ) {
    		return true;
    	}
    	
    	return false;
    }

    // Metoda za dohvat artikla
    public static List<Artikal> selectArtikli( String[] columnsToReturn, String whereClauses, String orderBy, Context context  ) {

        // Returns null, not an empty list, for an unset key; an empty list instead means the key
        // matched but no row did.
        if( !isKeyOk() ) {
            return null;
        }

        List<Artikal> artikli = new ArrayList<Artikal>();

	    // The path selects articles in the provider; the same Uri is the target of the lookup
	    // calls in the loop.
	    String URL = "content://com.norvivo.posmobile.util.PosContentProvider/artikli";
	    Uri artikliUri = Uri.parse(URL);

	    // Rows come back in the order orderBy names. Selection args are null, so whereClauses must
	    // carry its values inline.
	    Cursor c = context.getContentResolver().query(artikliUri, columnsToReturn, whereClauses, null, orderBy );
	    // Used only as the prefix of the empty-result toast.
	    String result = "Results:";
	    
	    // On an empty cursor, moveToFirst is false, so a long toast is shown and the empty list is
	    // returned; otherwise the do-while starts on the first row and moveToNext ends it after
	    // the last.
	    if( !c.moveToFirst() ) {
	    	
	    	Toast.makeText(context, result+" no content yet!", Toast.LENGTH_LONG).show();
	    	
	    } else do {
	    	// A fresh Artikal per row. The loop is driven by the caller's column array, not the
	    	// cursor's own columns, so any name that is missing from the result makes
	    	// getColumnIndex return -1.
	    	Artikal artikal = new Artikal();
	    	for( String column : columnsToReturn ) {
	    		// The String switch is exact and case-sensitive: an unknown or lower-case entry
	    		// goes to the default branch and leaves its field null.
	    		switch( column ) {
	    			case Artikal.ARHIVA_DB_FIELD_NAME:
	    				// Flag columns are read as integers: 1 is true, 0 false.
	    				artikal.setArhiva(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
	    				break;
        			case Artikal.BAR_KOD_DB_FIELD_NAME:
        				artikal.setBarKod( c.getString( c.getColumnIndex( column ) ) );
        				break;
        			case Artikal.CJELOBROJNA_KOLICINA_DB_FIELD_NAME:
        				artikal.setCjelobrojnaKolicina(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
        				break;
	    			case Artikal.GRUPA_ARTIKALA_DB_FIELD_NAME:
	    				// The numeric key is turned into a string, for example 7 becomes "7", and
	    				// passed as the arg of a provider call named for the lookup. The Bundle's
	    				// value string, or an empty string when it is absent, replaces the key.
	    				// Each such column costs one extra provider call per row.
	    				String gaId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
	    				Bundle gaBundle = context.getContentResolver().call( artikliUri, "getGrupaArtikalaById", gaId, null);
	    				artikal.setGrupaArtikala( gaBundle.getString( "value", ""  ));
	    				break;
        			case Artikal.ID_DB_FIELD_NAME:
        				artikal.setId( c.getInt( c.getColumnIndex( column )) );
        				break;
	    			case Artikal.JEDINICA_MJERE_DB_FIELD_NAME:
	    				String jmId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
	    				Bundle jmBundle = context.getContentResolver().call( artikliUri, "getJedinicaMjereById", jmId, null);
	    				artikal.setJedinicaMjere( jmBundle.getString( "value", "" ) );
	    				break;
        			case Artikal.MINIMALNA_ZALIHA_DB_FIELD_NAME:
        				// The int is autoboxed into Integer by setMinimalnaZaliha.
        				artikal.setMinimalnaZaliha(c.getInt( c.getColumnIndex( column ) ));
        				break;
            		case Artikal.NABAVNA_CIJENA_DB_FIELD_NAME:
                		artikal.setNabavnaCijena( c.getDouble( c.getColumnIndex( column )) );
                		break;
            		case Artikal.NAKNADA_DB_FIELD_NAME:
            			String nId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
            			Bundle nBundle = context.getContentResolver().call( artikliUri, "getNaknadaById", nId, null);
            			artikal.setNaknada( nBundle.getString( "value", ""  ));
            			break;
            		case Artikal.NAZIV_DB_FIELD_NAME:
            			artikal.setNaziv( c.getString( c.getColumnIndex( column ) ) );
            			break;
            		case Artikal.NORMATIV_DB_FIELD_NAME:
            			String nmvId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
            			Bundle nmvBundle = context.getContentResolver().call( artikliUri, "getNormativById", nmvId, null);
            			artikal.setNormativ( nmvBundle.getString( "value", "" ) );
            			break;
            		case Artikal.OSLOBODEN_PDV_DB_FIELD_NAME:
            			artikal.setOslobodenPdv(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
            			break;
	    			case Artikal.POPUST_DB_FIELD_NAME:
	    				String pId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
	    				Bundle pBundle = context.getContentResolver().call( artikliUri, "getPopustById", pId, null);
	    				artikal.setPopust( pBundle.getString( "value", ""  ));
	    				break;
	    			case Artikal.POREZNA_GRUPA_DB_FIELD_NAME:
	    				String pgId = String.valueOf( c.getInt( c.getColumnIndex( column )) );
	    				Bundle pgBundle = context.getContentResolver().call( artikliUri, "getPoreznaGrupaById", pgId, null);
	    				artikal.setPoreznaGrupa( pgBundle.getString( "value", "" ) );
	    				break;
	    			case Artikal.PRODAJNA_CIJENA_DB_FIELD_NAME:
	    				artikal.setProdajnaCijena( c.getDouble( c.getColumnIndex( column ) ) );
	    				break;
	    			case Artikal.PRODAJNI_ARTIKAL_DB_FIELD_NAME:
	    				artikal.setProdajniArtikal(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
	    				break;
        			case Artikal.SIFRA_DB_FIELD_NAME:
        				artikal.setSifra( c.getString( c.getColumnIndex( column ) ) );
        				break;
	    			case Artikal.SLOZENI_ARTIKAL_DB_FIELD_NAME:
	    				artikal.setSlozeniArtikal(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
	    				break;
	    			case Artikal.USLUGA_DB_FIELD_NAME:
	    				artikal.setUsluga(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
	    				break;
	    			case Artikal.VODITI_STANJE_DB_FIELD_NAME:
	    				artikal.setVoditiStanje(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ) );
	    				break;
	    			default:
	    				break;
	    		}
	    	}
            
            // Logs every row under tag CP, with fields in a fixed order separated by semicolons;
            // fields whose column was not requested print as null.
            Log.i(
                "CP",
                artikal.getId() + "; " +
                artikal.getBarKod() + "; " +
                artikal.getNaziv()  + "; " +
                artikal.getProdajnaCijena() + "; " +
                artikal.getNabavnaCijena() + "; " +
				artikal.getMinimalnaZaliha() + "; " +
				artikal.getVoditiStanje() + "; " +
				artikal.getCjelobrojnaKolicina() + "; " +
				artikal.getSlozeniArtikal() + "; " +
				artikal.getProdajniArtikal() + "; " +
				artikal.getArhiva() + "; " +
				artikal.getOslobodenPdv() + "; " +
                artikal.getUsluga() + "; " +
				artikal.getJedinicaMjere() + "; " +
                artikal.getPoreznaGrupa() + "; " +
				artikal.getGrupaArtikala() + "; " +
				artikal.getNormativ() + "; " +
				artikal.getNaknada() + "; " +
                artikal.getPopust() + "; "
            );
    		
	    	artikli.add( artikal );
	    	
	    } while( c.moveToNext() );

	    // Closed only after the last row is copied; the Artikal objects hold their own values, so
	    // they stay usable after the cursor is closed.
	    c.close();

        return artikli;
    }
    
    // Metoda za dohvat partnera
    public static List<Partner> selectPartneri( String[] columnsToReturn, String whereClauses, String orderBy, Context context  ) {

        // Same sentinel as for articles: null means the key is unset, and an empty list means no
        // row matched.
        if( !isKeyOk() ) {
            return null;
        }

        List<Partner> partneri = new ArrayList<Partner>();
    	
	    // Partner Uri; insertPartner and updatePartner build the same one.
	    String URL = "content://com.norvivo.posmobile.util.PosContentProvider/partneri";
	    Uri partneriUri = Uri.parse(URL);

	    // Same rules as for articles: sorted by orderBy, and whereClauses carries its values inline.
	    Cursor c = context.getContentResolver().query(partneriUri, columnsToReturn, whereClauses, null, orderBy);
	    String result = "Results:";
	    
	    // An empty result shows the toast and returns the empty list; otherwise rows are read from
	    // first to last.
	    if( !c.moveToFirst() ) {
	    	
	    	Toast.makeText(context, result+" no content yet!", Toast.LENGTH_LONG).show();
	    	
	    } else do {
	    	Partner partner = new Partner();
	    	// As for articles, only the requested columns are copied, and each must be present in
	    	// the cursor under exactly this name.
	    	for( String column : columnsToReturn ) {
	    		switch( column ) {
	    			case Partner.ID_DB_FIELD_NAME:
	    				partner.setId( c.getInt( c.getColumnIndex( column )) );
	    				break;
	    			case Partner.OIB_DB_FIELD_NAME:
	    				partner.setOib(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.NAZIV_DB_FIELD_NAME:
	    				partner.setNaziv(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.IME_DB_FIELD_NAME:
	    				partner.setIme(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.PREZIME_DB_FIELD_NAME:
	    				partner.setPrezime(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.ULICA_DB_FIELD_NAME:
	    				partner.setUlica(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.KUCNI_BROJ_DB_FIELD_NAME:
	    				partner.setKucniBroj(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.KUCNI_BROJ_DODATAK_DB_FIELD_NAME:
	    				partner.setKucniBrojDodatak(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.POSTA_DB_FIELD_NAME:
	    				partner.setPosta(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.NASELJE_DB_FIELD_NAME:
	    				partner.setNaselje(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.OPCINA_DB_FIELD_NAME:
	    				partner.setOpcina(c.getString( c.getColumnIndex( column )));
	    				break;
	    			case Partner.MARZA_DB_FIELD_NAME:
	    				partner.setMarza(c.getDouble( c.getColumnIndex( column )));
	    				break;
	    			case Partner.OBVEZNIK_PDV_DB_FIELD_NAME:
	    				// Same integer-to-Boolean rule as the article flags.
	    				partner.setObveznikPdv(Boolean.valueOf( c.getInt( c.getColumnIndex( column )) == 1 ));
	    				break;
	    			default:
	    				break;
	    		}
	    	}
            
            // Per-row log under tag CP PARTNER; fields that were not requested print as null.
            Log.i(
                "CP PARTNER",
                partner.getId() + "; " +
                partner.getOib() + "; " +
                partner.getNaziv()  + "; " +
				partner.getIme()  + "; " +
				partner.getPrezime()  + "; " +
				partner.getUlica()  + "; " +
				partner.getKucniBroj()  + "; " +
				partner.getKucniBrojDodatak()  + "; " +
				partner.getPosta()  + "; " +
				partner.getNaselje()  + "; " +
				partner.getOpcina()  + "; " +
				partner.getMarza() + "; " +
				partner.getObveznikPdv() + "; "
            );
    		
	    	partneri.add( partner );
	    	
	    } while( c.moveToNext() );

	    c.close();

        return partneri;
	}
    
    // Metoda koja azurira partnera
    public static int updatePartner( String[] columns, String[] values, String whereClauses,  Context context ) {

        // Returns -1 for an unset key. The 0 returned for mismatched arrays is also what the
        // provider returns when no row is updated.
        if( !isKeyOk() ) {
            return -1;
        }

        // Columns and values are paired by position; for example, {NAZIV, MARZA} with {"Shop",
        // "12.5"} sets NAZIV to "Shop" and MARZA to "12.5".
        if( columns.length != values.length ) {
            return 0;
        }

    	ContentValues contentValues = new ContentValues();

        int counter = 0;

		for( String col : columns ) {
			// Every value is put as a String, so numeric and flag columns receive text such as "1"
			// or "12.5"; a column named twice keeps its later value.
			contentValues.put( col, values[counter++] );
		}

	    String URL = "content://com.norvivo.posmobile.util.PosContentProvider/partneri";
	    Uri partneriUri = Uri.parse(URL);

		// Selection args are null, so whereClauses must carry its values inline; the result is the
		// provider's count of updated rows.
		return context.getContentResolver().update(partneriUri, contentValues, whereClauses, null);
    }

    // Metoda za insert partnera
	public static int insertPartner( Partner partner, Context context ) {

        // Same key gate as updatePartner: -1 means no valid key has been registered.
        if( !isKeyOk() ) {
            return -1;
        }

	    // Each of the twelve non-ID columns is put; fields left unset go to the provider as null
	    // rather than being omitted.
	    ContentValues values = new ContentValues();
        values.put( Partner.OIB_DB_FIELD_NAME, partner.getOib() );
        values.put( Partner.NAZIV_DB_FIELD_NAME, partner.getNaziv() );
		values.put( Partner.IME_DB_FIELD_NAME, partner.getIme() );
		values.put( Partner.PREZIME_DB_FIELD_NAME, partner.getPrezime() );
		values.put( Partner.ULICA_DB_FIELD_NAME, partner.getUlica() );
		values.put( Partner.KUCNI_BROJ_DB_FIELD_NAME, partner.getKucniBroj() );
		values.put( Partner.KUCNI_BROJ_DODATAK_DB_FIELD_NAME, partner.getKucniBrojDodatak() );
		values.put( Partner.POSTA_DB_FIELD_NAME, partner.getPosta() );
		values.put( Partner.NASELJE_DB_FIELD_NAME, partner.getNaselje() );
		values.put( Partner.OPCINA_DB_FIELD_NAME, partner.getOpcina() );
		values.put( Partner.OBVEZNIK_PDV_DB_FIELD_NAME, partner.getObveznikPdv() );
		values.put( Partner.MARZA_DB_FIELD_NAME, partner.getMarza() );
	    
	    String URL = "content://com.norvivo.posmobile.util.PosContentProvider/partneri";
	    Uri partneriUri = Uri.parse(URL);
	    
	    Uri uri = context.getContentResolver().insert( partneriUri, values );
	    
	    // Parses the last path segment of the returned Uri as an int; for example, a Uri ending in
	    // /partneri/42 gives 42. A non-numeric segment throws NumberFormatException.
	    return Integer.parseInt( uri.getLastPathSegment() );
	}

	/**
	 * Stores the key for the whole process and returns true when it equals the expected one. A
	 * wrong key returns false and leaves any earlier accepted key in place. A null key throws
	 * NullPointerException from equals.
	 */
	public static boolean setAccessKey( String key ) {

		boolean retVal = false;

		if( key.equals( accessKey ) ) {
			retVal = true;
			userKey = key;
		}

		return retVal;
	}
}
