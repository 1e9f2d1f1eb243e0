/*
 * Registers the POS content provider with Robolectric and seeds its lookup tables and two article
 * rows straight through the ContentResolver, as the POS app would. It then uses PosMobileHelper as
 * a client app would: it sets the access key, lists articles ordered by NAZIV, inserts a partner,
 * updates that row by the returned id, lists partners and calls Artikal.setValue. Every helper
 * call takes the same application Context. The key is set before any data call, because the tests
 * expect those calls to return null or -1 until it is. Results are printed only and nothing is
 * asserted.
 */
package com.norvivo.posmobile.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.norvivo.posmobile.util.PosContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Plays an app that uses the helper, on Robolectric, against the stand-in provider in stubs/.
 * Run: mvn test -Dtest=PosMobileHelperExample
 */
@RunWith( RobolectricTestRunner.class )
public class PosMobileHelperExample {

    /**
     * Used both to register the provider and to build the insert URIs, so the seeded rows land in
     * the registered provider instance.
     */
    private static final String AUTHORITY = "com.norvivo.posmobile.util.PosContentProvider";

    @Test
    public void run() {
        // The POS app's part: its provider, with a few lookups and articles.
        Robolectric.setupContentProvider( PosContentProvider.class, AUTHORITY );
        // This resolver reaches the provider registered just above, and the same Context is passed
        // to every helper call below.
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        // Lookup rows get explicit IDs so that the articles' *_ID values (1 or 2) point at
        // existing rows. The values are put as strings, and the INTEGER ID column's affinity
        // stores "1" as the number 1.
        insert( resolver, "JEDINICA_MJERE", "ID", "1", "NAZIV", "kom" );
        insert( resolver, "JEDINICA_MJERE", "ID", "2", "NAZIV", "kg" );
        insert( resolver, "POREZNA_GRUPA", "ID", "1", "NAZIV", "PDV 25%" );
        insert( resolver, "GRUPA_ARTIKALA", "ID", "1", "NAZIV", "Pića" );
        insert( resolver, "GRUPA_ARTIKALA", "ID", "2", "NAZIV", "Voće" );
        // The artikli path maps to the ARTIKAL table. No ID is given, so SQLite numbers the rows 1
        // and 2 in an empty table. VODITI_STANJE 1 here and 0 below gives one flag of each kind.
        insert( resolver, "artikli", "SIFRA", "001", "NAZIV", "Sok od jabuke", "JEDINICA_MJERE_ID", "1",
                "POREZNA_GRUPA_ID", "1", "GRUPA_ARTIKALA_ID", "1", "PRODAJNA_CIJENA", "2.5", "VODITI_STANJE", "1" );
        insert( resolver, "artikli", "SIFRA", "002", "NAZIV", "Banane", "JEDINICA_MJERE_ID", "2",
                "POREZNA_GRUPA_ID", "1", "GRUPA_ARTIKALA_ID", "2", "PRODAJNA_CIJENA", "1.8", "VODITI_STANJE", "0" );

        // The calling app's part.
        System.out.println( "setAccessKey: " + PosMobileHelper.setAccessKey( "YOUR_ACCESS_KEY" ) );

        // The null selection takes all rows, and ordering by NAZIV puts the 002 article first. The
        // tests expect the *_ID columns to come back as the lookup rows' NAZIV texts, for example
        // "kg", rather than as numbers.
        List<Artikal> artikli = PosMobileHelper.selectArtikli( new String[] { Artikal.ID_DB_FIELD_NAME, Artikal.SIFRA_DB_FIELD_NAME,
                Artikal.NAZIV_DB_FIELD_NAME, Artikal.JEDINICA_MJERE_DB_FIELD_NAME, Artikal.POREZNA_GRUPA_DB_FIELD_NAME,
                Artikal.GRUPA_ARTIKALA_DB_FIELD_NAME, Artikal.PRODAJNA_CIJENA_DB_FIELD_NAME, Artikal.VODITI_STANJE_DB_FIELD_NAME },
                null, Artikal.NAZIV_DB_FIELD_NAME, context );
        System.out.println( "Articles by NAZIV:" );
        for( Artikal a : artikli ) {
            System.out.println( "  " + a.getId() + " " + a.getSifra() + " " + a.getNaziv() + ", " + a.getProdajnaCijena() + " / "
                    + a.getJedinicaMjere() + ", " + a.getPoreznaGrupa() + ", grupa " + a.getGrupaArtikala()
                    + ", voditi stanje " + a.getVoditiStanje() );
        }

        // Every PARTNER column is filled except ID, which the provider assigns on insert.
        Partner partner = new Partner();
        partner.setOib( "12345678903" );
        partner.setNaziv( "Obrt Horvat" );
        partner.setIme( "Ivan" );
        partner.setPrezime( "Horvat" );
        partner.setUlica( "Ilica" );
        partner.setKucniBroj( "10" );
        partner.setKucniBrojDodatak( "A" );
        partner.setPosta( "10000" );
        partner.setNaselje( "Zagreb" );
        partner.setOpcina( "Grad Zagreb" );
        partner.setObveznikPdv( true );
        partner.setMarza( 12.5 );
        // The tests expect the new row's id here, which is 1 in an empty table, or -1 while the
        // key is not set.
        int id = PosMobileHelper.insertPartner( partner, context );
        System.out.println( "insertPartner: new id " + id );

        // Column names and values are parallel arrays of strings. "15" is stored as a number
        // through MARZA's REAL affinity. The ID condition limits the change to the row just
        // inserted, so 1 row is reported.
        int updated = PosMobileHelper.updatePartner( new String[] { Partner.NAZIV_DB_FIELD_NAME, Partner.MARZA_DB_FIELD_NAME },
                new String[] { "Horvat d.o.o.", "15" }, "ID = " + id, context );
        System.out.println( "updatePartner: " + updated + " row(s) updated" );

        System.out.println( "Partners:" );
        for( Partner p : PosMobileHelper.selectPartneri( new String[] { Partner.ID_DB_FIELD_NAME, Partner.OIB_DB_FIELD_NAME,
                Partner.NAZIV_DB_FIELD_NAME, Partner.IME_DB_FIELD_NAME, Partner.PREZIME_DB_FIELD_NAME, Partner.ULICA_DB_FIELD_NAME,
                Partner.KUCNI_BROJ_DB_FIELD_NAME, Partner.KUCNI_BROJ_DODATAK_DB_FIELD_NAME, Partner.POSTA_DB_FIELD_NAME,
                Partner.NASELJE_DB_FIELD_NAME, Partner.OPCINA_DB_FIELD_NAME, Partner.OBVEZNIK_PDV_DB_FIELD_NAME,
                Partner.MARZA_DB_FIELD_NAME }, null, Partner.ID_DB_FIELD_NAME, context ) ) {
            // KucniBroj and KucniBrojDodatak are joined with no space, giving "10A".
            System.out.println( "  " + p.getId() + " " + p.getNaziv() + ", OIB " + p.getOib() + ", " + p.getIme() + " " + p.getPrezime()
                    + ", " + p.getUlica() + " " + p.getKucniBroj() + p.getKucniBrojDodatak() + ", " + p.getPosta() + " "
                    + p.getNaselje() + " (" + p.getOpcina() + "), obveznik PDV " + p.getObveznikPdv() + ", marža " + p.getMarza() );
        }

        // The tests expect setValue to set the article id, so this prints id 7.
        Artikal artikal = new Artikal();
        artikal.setValue( 7 );
        System.out.println( "Artikal.setValue(7): id " + artikal.getId() );
    }

    /**
     * Writes one row without going through the helper, so no key check applies. columnsAndValues
     * alternates column name and value, and an odd count throws ArrayIndexOutOfBoundsException at
     * i + 1. The Uri that insert returns is not used.
     */
    private static void insert( ContentResolver resolver, String path, String... columnsAndValues ) {
        ContentValues values = new ContentValues();
        for( int i = 0; i < columnsAndValues.length; i += 2 ) {
            values.put( columnsAndValues[i], columnsAndValues[i + 1] );
        }
        resolver.insert( Uri.parse( "content://" + AUTHORITY + "/" + path ), values );
    }
}
