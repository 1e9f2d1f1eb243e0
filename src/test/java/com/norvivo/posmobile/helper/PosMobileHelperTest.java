/*
 * Robolectric tests of PosMobileHelper, run against a subclass of the POS provider that remembers
 * the last cursor it returned. setUp resets the helper's static userKey by reflection and
 * registers the provider, so each test starts locked on an empty database. Tests that need access
 * call setAccessKey(KEY) first. Rows are seeded either through the resolver or through the helper,
 * then read back with selectArtikli or selectPartneri to check several things: lookup texts, 1/0
 * flags, sort order, cursor closing, the empty-result toast and updates.
 */
package com.norvivo.posmobile.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.norvivo.posmobile.util.PosContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith( RobolectricTestRunner.class )
public class PosMobileHelperTest {

    /**
     * Must be the authority passed to setupContentProvider, so that the insert URIs reach the
     * registered provider.
     */
    private static final String AUTHORITY = "com.norvivo.posmobile.util.PosContentProvider";
    /**
     * The key these tests expect setAccessKey to accept; the tests treat any other string as
     * wrong.
     */
    private static final String KEY = "YOUR_ACCESS_KEY";
    /**
     * Projects every PARTNER column, so a read fills every Partner getter.
     */
    private static final String[] PARTNER_COLUMNS = { Partner.ID_DB_FIELD_NAME, Partner.OIB_DB_FIELD_NAME,
            Partner.NAZIV_DB_FIELD_NAME, Partner.IME_DB_FIELD_NAME, Partner.PREZIME_DB_FIELD_NAME, Partner.ULICA_DB_FIELD_NAME,
            Partner.KUCNI_BROJ_DB_FIELD_NAME, Partner.KUCNI_BROJ_DODATAK_DB_FIELD_NAME, Partner.POSTA_DB_FIELD_NAME,
            Partner.NASELJE_DB_FIELD_NAME, Partner.OPCINA_DB_FIELD_NAME, Partner.OBVEZNIK_PDV_DB_FIELD_NAME,
            Partner.MARZA_DB_FIELD_NAME };

    /**
     * Set again in setUp, so each test gets its own application Context.
     */
    private Context context;

    // The stand-in, keeping the last cursor that it hands out, so that a test can see the helper close it.
    public static class CursorKeepingProvider extends PosContentProvider {
        /**
         * Static so a test can read it without a reference to the provider instance. It holds only
         * the cursor from the most recent query, so it must be checked right after the call under
         * test.
         */
        static Cursor lastCursor;

        @Override
        public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
            // The cursor handed out is the one kept, so its isClosed reflects whether the caller
            // closed it.
            return lastCursor = super.query( uri, projection, selection, selectionArgs, sortOrder );
        }
    }

    // userKey is static and outlives a test: each test starts locked, whatever ran before it.
    @Before
    public void setUp() throws Exception {
        // getDeclaredField needs the exact name userKey. If the field is renamed, setUp throws
        // NoSuchFieldException and every test fails.
        Field userKey = PosMobileHelper.class.getDeclaredField( "userKey" );
        userKey.setAccessible( true );
        // The null target works because the field is static.
        userKey.set( null, "" );
        // Each test gets a fresh provider and database, so partner ids start at 1, as
        // rightKeyUnlocksAndWrongKeyLeavesItInPlace expects.
        Robolectric.setupContentProvider( CursorKeepingProvider.class, AUTHORITY );
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void lockedUntilTheRightKey() {
        // After a wrong key, each data call gives its locked result: null from the selects and -1
        // from update and insert.
        assertFalse( PosMobileHelper.setAccessKey( "wrong" ) );
        assertNull( PosMobileHelper.selectArtikli( new String[] { Artikal.ID_DB_FIELD_NAME }, null, null, context ) );
        assertNull( PosMobileHelper.selectPartneri( PARTNER_COLUMNS, null, null, context ) );
        assertEquals( -1, PosMobileHelper.updatePartner( new String[] { "NAZIV" }, new String[] { "x" }, null, context ) );
        assertEquals( -1, PosMobileHelper.insertPartner( new Partner(), context ) );
    }

    @Test
    public void rightKeyUnlocksAndWrongKeyLeavesItInPlace() {
        assertTrue( PosMobileHelper.setAccessKey( KEY ) );
        assertFalse( PosMobileHelper.setAccessKey( "wrong" ) );
        // The wrong key in the line above did not re-lock access: the insert succeeds and gets id
        // 1 in the empty PARTNER table.
        assertEquals( 1, PosMobileHelper.insertPartner( partner( "Alfa", false ), context ) );
    }

    @Test
    public void selectArtikliGivesLookupTextsInOrderBy() {
        // Each lookup table gets a distinct ID from 1 to 6, so a mix-up between columns would show
        // up as the wrong text.
        insert( "JEDINICA_MJERE", "ID", "1", "NAZIV", "kom" );
        insert( "POREZNA_GRUPA", "ID", "2", "NAZIV", "PDV 25%" );
        insert( "GRUPA_ARTIKALA", "ID", "3", "NAZIV", "Pića" );
        insert( "NORMATIV", "ID", "4", "NAZIV", "Koktel" );
        insert( "NAKNADA", "ID", "5", "NAZIV", "Povratna naknada" );
        insert( "POPUST", "ID", "6", "NAZIV", "Happy hour" );
        insert( "artikli", "NAZIV", "Sok", "JEDINICA_MJERE_ID", "1", "POREZNA_GRUPA_ID", "2", "GRUPA_ARTIKALA_ID", "3",
                "NORMATIV_ID", "4", "NAKNADA_ID", "5", "POPUST_ID", "6", "PRODAJNA_CIJENA", "2.5" );
        // JEDINICA_MJERE 99 has no lookup row, so the provider's call returns an empty Bundle.
        // This row checks that a missing lookup reads back as empty text rather than failing.
        insert( "artikli", "NAZIV", "Banane", "JEDINICA_MJERE_ID", "99" );
        // The key is set after seeding because the seed inserts go through the resolver and are
        // not gated by the helper.
        PosMobileHelper.setAccessKey( KEY );

        List<Artikal> artikli = PosMobileHelper.selectArtikli( new String[] { Artikal.ID_DB_FIELD_NAME,
                Artikal.NAZIV_DB_FIELD_NAME, Artikal.JEDINICA_MJERE_DB_FIELD_NAME, Artikal.POREZNA_GRUPA_DB_FIELD_NAME,
                Artikal.GRUPA_ARTIKALA_DB_FIELD_NAME, Artikal.NORMATIV_DB_FIELD_NAME, Artikal.NAKNADA_DB_FIELD_NAME,
                Artikal.POPUST_DB_FIELD_NAME, Artikal.PRODAJNA_CIJENA_DB_FIELD_NAME }, null, "NAZIV", context );

        // Sorting by NAZIV puts "Banane" before "Sok", so index 0 is the row with the missing
        // lookup.
        assertEquals( 2, artikli.size() );
        // The helper must close the provider's cursor before returning the list.
        assertTrue( CursorKeepingProvider.lastCursor.isClosed() );
        Artikal banane = artikli.get( 0 );
        assertEquals( "Banane", banane.getNaziv() );
        assertEquals( "", banane.getJedinicaMjere() );
        Artikal sok = artikli.get( 1 );
        // Sok was inserted first, so SQLite gave it ID 1.
        assertEquals( Integer.valueOf( 1 ), sok.getId() );
        assertEquals( "kom", sok.getJedinicaMjere() );
        assertEquals( "PDV 25%", sok.getPoreznaGrupa() );
        assertEquals( "Pića", sok.getGrupaArtikala() );
        assertEquals( "Koktel", sok.getNormativ() );
        assertEquals( "Povratna naknada", sok.getNaknada() );
        assertEquals( "Happy hour", sok.getPopust() );
        assertEquals( 2.5, sok.getProdajnaCijena(), 0 );
        // SIFRA is neither stored nor projected, so the field stays null.
        assertNull( sok.getSifra() );
    }

    @Test
    public void selectArtikliReadsFlagsOneAsTrueAndZeroAsFalse() {
        // The first row has every flag set to 1 and the second every flag set to 0; ordering by ID
        // keeps them in that order.
        insert( "artikli", "VODITI_STANJE", "1", "CJELOBROJNA_KOLICINA", "1", "SLOZENI_ARTIKAL", "1", "PRODAJNI_ARTIKAL", "1",
                "ARHIVA", "1", "OSLOBODEN_PDV", "1", "USLUGA", "1" );
        insert( "artikli", "VODITI_STANJE", "0", "CJELOBROJNA_KOLICINA", "0", "SLOZENI_ARTIKAL", "0", "PRODAJNI_ARTIKAL", "0",
                "ARHIVA", "0", "OSLOBODEN_PDV", "0", "USLUGA", "0" );
        PosMobileHelper.setAccessKey( KEY );

        List<Artikal> artikli = PosMobileHelper.selectArtikli( new String[] { Artikal.VODITI_STANJE_DB_FIELD_NAME,
                Artikal.CJELOBROJNA_KOLICINA_DB_FIELD_NAME, Artikal.SLOZENI_ARTIKAL_DB_FIELD_NAME,
                Artikal.PRODAJNI_ARTIKAL_DB_FIELD_NAME, Artikal.ARHIVA_DB_FIELD_NAME, Artikal.OSLOBODEN_PDV_DB_FIELD_NAME,
                Artikal.USLUGA_DB_FIELD_NAME }, null, "ID", context );

        for( int i = 0; i < 2; i++ ) {
            // Boxed so that assertEquals compares it with the Boolean getters by equals: TRUE for
            // row 0 and FALSE for row 1.
            Boolean expected = i == 0;
            Artikal a = artikli.get( i );
            assertEquals( expected, a.getVoditiStanje() );
            assertEquals( expected, a.getCjelobrojnaKolicina() );
            assertEquals( expected, a.getSlozeniArtikal() );
            assertEquals( expected, a.getProdajniArtikal() );
            assertEquals( expected, a.getArhiva() );
            assertEquals( expected, a.getOslobodenPdv() );
            assertEquals( expected, a.getUsluga() );
        }
    }

    @Test
    public void selectWithNoRowsShowsToastAndGivesEmptyList() {
        PosMobileHelper.setAccessKey( KEY );

        // An empty table gives an empty list, not the locked result null. It also shows the toast
        // checked below, and the cursor is still closed.
        assertTrue( PosMobileHelper.selectPartneri( PARTNER_COLUMNS, null, null, context ).isEmpty() );
        assertEquals( "Results: no content yet!", ShadowToast.getTextOfLatestToast() );
        assertTrue( CursorKeepingProvider.lastCursor.isClosed() );
    }

    @Test
    public void insertPartnerStoresEveryFieldAndSelectPartneriReadsThem() {
        PosMobileHelper.setAccessKey( KEY );
        // partner() fills only NAZIV and OBVEZNIK_PDV; the lines below fill the rest, so every
        // column is checked on the way back.
        Partner partner = partner( "Obrt Horvat", true );
        partner.setOib( "12345678903" );
        partner.setIme( "Ivan" );
        partner.setPrezime( "Horvat" );
        partner.setUlica( "Ilica" );
        partner.setKucniBroj( "10" );
        partner.setKucniBrojDodatak( "A" );
        partner.setPosta( "10000" );
        partner.setNaselje( "Zagreb" );
        partner.setOpcina( "Grad Zagreb" );
        partner.setMarza( 12.5 );

        int id = PosMobileHelper.insertPartner( partner, context );

        // The selection is built from the returned id, and get(0) assumes exactly that row
        // matched.
        Partner p = PosMobileHelper.selectPartneri( PARTNER_COLUMNS, "ID = " + id, null, context ).get( 0 );
        assertTrue( CursorKeepingProvider.lastCursor.isClosed() );
        assertEquals( Integer.valueOf( id ), p.getId() );
        assertEquals( "12345678903", p.getOib() );
        assertEquals( "Obrt Horvat", p.getNaziv() );
        assertEquals( "Ivan", p.getIme() );
        assertEquals( "Horvat", p.getPrezime() );
        assertEquals( "Ilica", p.getUlica() );
        assertEquals( "10", p.getKucniBroj() );
        assertEquals( "A", p.getKucniBrojDodatak() );
        assertEquals( "10000", p.getPosta() );
        assertEquals( "Zagreb", p.getNaselje() );
        assertEquals( "Grad Zagreb", p.getOpcina() );
        // OBVEZNIK_PDV is stored as INTEGER 1 and read back as Boolean.TRUE.
        assertEquals( Boolean.TRUE, p.getObveznikPdv() );
        assertEquals( 12.5, p.getMarza(), 0 );
    }

    @Test
    public void selectPartneriFollowsOrderByAndReadsFlagZeroAsFalse() {
        PosMobileHelper.setAccessKey( KEY );
        PosMobileHelper.insertPartner( partner( "Alfa", true ), context );
        PosMobileHelper.insertPartner( partner( "Beta", false ), context );

        // "NAZIV DESC" is passed on as the sort order, so Beta comes before Alfa.
        List<Partner> partneri = PosMobileHelper.selectPartneri( PARTNER_COLUMNS, null, "NAZIV DESC", context );

        assertEquals( "Beta", partneri.get( 0 ).getNaziv() );
        // A stored false reads back as Boolean.FALSE, not null.
        assertEquals( Boolean.FALSE, partneri.get( 0 ).getObveznikPdv() );
        assertEquals( "Alfa", partneri.get( 1 ).getNaziv() );
    }

    @Test
    public void updatePartnerChangesTheMatchingRows() {
        PosMobileHelper.setAccessKey( KEY );
        int id = PosMobileHelper.insertPartner( partner( "Alfa", false ), context );
        PosMobileHelper.insertPartner( partner( "Beta", false ), context );

        // The "1" given for OBVEZNIK_PDV reads back as TRUE. Only the row with the returned id
        // matches, so the count is 1 and Beta is unchanged.
        assertEquals( 1, PosMobileHelper.updatePartner( new String[] { Partner.NAZIV_DB_FIELD_NAME, Partner.OBVEZNIK_PDV_DB_FIELD_NAME },
                new String[] { "Gama", "1" }, "ID = " + id, context ) );

        List<Partner> partneri = PosMobileHelper.selectPartneri( PARTNER_COLUMNS, null, "ID", context );
        assertEquals( "Gama", partneri.get( 0 ).getNaziv() );
        assertEquals( Boolean.TRUE, partneri.get( 0 ).getObveznikPdv() );
        assertEquals( "Beta", partneri.get( 1 ).getNaziv() );
    }

    @Test
    public void updatePartnerWithArraysOfDifferentLengthsChangesNothing() {
        PosMobileHelper.setAccessKey( KEY );
        PosMobileHelper.insertPartner( partner( "Alfa", false ), context );

        // Two names but one value: the test expects 0 rows changed, even though the null selection
        // would match every row.
        assertEquals( 0, PosMobileHelper.updatePartner( new String[] { Partner.NAZIV_DB_FIELD_NAME, Partner.IME_DB_FIELD_NAME },
                new String[] { "Gama" }, null, context ) );

        // The name is still Alfa, so nothing was written.
        assertEquals( "Alfa", PosMobileHelper.selectPartneri( PARTNER_COLUMNS, null, null, context ).get( 0 ).getNaziv() );
    }

    @Test
    public void setValueSetsTheArticleId() {
        Artikal artikal = new Artikal();
        artikal.setValue( 7 );
        assertEquals( Integer.valueOf( 7 ), artikal.getId() );
    }

    /**
     * Builds a partner with only NAZIV and the OBVEZNIK_PDV flag set, leaving the other fields
     * unset.
     */
    private static Partner partner( String naziv, boolean obveznikPdv ) {
        Partner partner = new Partner();
        partner.setNaziv( naziv );
        partner.setObveznikPdv( obveznikPdv );
        return partner;
    }

    /**
     * Same row writer as the example's: it alternates column name and value and inserts at the
     * given path through the resolver, with no key check.
     */
    private void insert( String path, String... columnsAndValues ) {
        ContentValues values = new ContentValues();
        for( int i = 0; i < columnsAndValues.length; i += 2 ) {
            values.put( columnsAndValues[i], columnsAndValues[i + 1] );
        }
        context.getContentResolver().insert( Uri.parse( "content://" + AUTHORITY + "/" + path ), values );
    }
}
