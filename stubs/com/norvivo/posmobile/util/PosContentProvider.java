/*
 * Stand-in for the POS app's content provider, the host that this helper talks to and that this
 * project doesn't have. A small ContentProvider over an SQLite database of its own, which it
 * creates empty: ARTIKAL, PARTNER and six lookup tables (ID, NAZIV). Used by the example and the
 * tests, which register it with Robolectric.
 */
package com.norvivo.posmobile.util;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PosContentProvider extends ContentProvider {

    private static final List<String> LOOKUPS = Arrays.asList(
            "JEDINICA_MJERE", "POREZNA_GRUPA", "GRUPA_ARTIKALA", "NORMATIV", "NAKNADA", "POPUST" );

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper( getContext(), "pos.db", null, 1 ) {
            @Override
            public void onCreate( SQLiteDatabase db ) {
                db.execSQL( "CREATE TABLE ARTIKAL ( ID INTEGER PRIMARY KEY, SIFRA TEXT, BAR_KOD TEXT, NAZIV TEXT, "
                        + "JEDINICA_MJERE_ID INTEGER, PRODAJNA_CIJENA REAL, NABAVNA_CIJENA REAL, MINIMALNA_ZALIHA INTEGER, "
                        + "POREZNA_GRUPA_ID INTEGER, GRUPA_ARTIKALA_ID INTEGER, VODITI_STANJE INTEGER, "
                        + "CJELOBROJNA_KOLICINA INTEGER, SLOZENI_ARTIKAL INTEGER, PRODAJNI_ARTIKAL INTEGER, ARHIVA INTEGER, "
                        + "NORMATIV_ID INTEGER, OSLOBODEN_PDV INTEGER, NAKNADA_ID INTEGER, POPUST_ID INTEGER, USLUGA INTEGER )" );
                db.execSQL( "CREATE TABLE PARTNER ( ID INTEGER PRIMARY KEY, OIB TEXT, NAZIV TEXT, IME TEXT, PREZIME TEXT, "
                        + "ULICA TEXT, KUCNI_BROJ TEXT, KUCNI_BROJ_DODATAK TEXT, POSTA TEXT, NASELJE TEXT, OPCINA TEXT, "
                        + "OBVEZNIK_PDV INTEGER, MARZA REAL )" );
                for( String lookup : LOOKUPS ) {
                    db.execSQL( "CREATE TABLE " + lookup + " ( ID INTEGER PRIMARY KEY, NAZIV TEXT )" );
                }
            }

            @Override
            public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
            }
        };
        return true;
    }

    // artikli and partneri are the helper's paths; any other path names a table as it is.
    private static String table( Uri uri ) {
        String path = uri.getPathSegments().get( 0 );
        switch( path ) {
            case "artikli":
                return "ARTIKAL";
            case "partneri":
                return "PARTNER";
            default:
                return path;
        }
    }

    @Override
    public Cursor query( Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder ) {
        return helper.getReadableDatabase().query( table( uri ), projection, selection, selectionArgs, null, null, sortOrder );
    }

    @Override
    public Uri insert( Uri uri, ContentValues values ) {
        return ContentUris.withAppendedId( uri, helper.getWritableDatabase().insert( table( uri ), null, values ) );
    }

    @Override
    public int update( Uri uri, ContentValues values, String selection, String[] selectionArgs ) {
        return helper.getWritableDatabase().update( table( uri ), values, selection, selectionArgs );
    }

    @Override
    public int delete( Uri uri, String selection, String[] selectionArgs ) {
        return helper.getWritableDatabase().delete( table( uri ), selection, selectionArgs );
    }

    @Override
    public String getType( Uri uri ) {
        return null;
    }

    // get<Lookup>ById: the lookup row's NAZIV under "value"; no such row gives an empty Bundle.
    @Override
    public Bundle call( String method, String arg, Bundle extras ) {
        String lookup = method.replaceAll( "^get|ById$", "" ).replaceAll( "(?<=.)(?=[A-Z])", "_" ).toUpperCase( Locale.ROOT );
        if( !LOOKUPS.contains( lookup ) ) {
            return super.call( method, arg, extras );
        }
        Bundle bundle = new Bundle();
        try( Cursor c = helper.getReadableDatabase().query( lookup, new String[] { "NAZIV" }, "ID = ?", new String[] { arg }, null, null, null ) ) {
            if( c.moveToFirst() ) {
                bundle.putString( "value", c.getString( 0 ) );
            }
        }
        return bundle;
    }
}
