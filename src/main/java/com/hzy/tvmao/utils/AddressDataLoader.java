/*
 * Loads a JSON address tree from the app asset "addr.json" and serves it as name lists for three
 * cascading pickers: provinces, the cities of one province, and the districts of one city. The
 * parsed array is kept in a static field, and whichever public getter runs first fills it, so the
 * asset is read again only while parsing keeps yielding null. The asset is an array of single-key
 * objects: each province object maps its name to an array of city objects, and each city object
 * maps the city name to an array of district strings. Province names are cached; city and district
 * lists are rebuilt on every call.
 */
package com.hzy.tvmao.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddressDataLoader {
    private static final String TAG = AddressDataLoader.class.getSimpleName();

    /**
     * Root of the parsed tree, shared by all three getters; null until a getter loads it or when
     * the asset failed to parse.
     */
    private static JSONArray addressArray;
    /**
     * Filled on the first call and then returned as the same list object every time, so all
     * callers share it.
     */
    private static List<String> provinceNames;

    /**
     * Returns null when the text is not a JSON array, and the error is only printed; an unreadable
     * asset arrives here as "" from readAsset, which fails to parse and so also yields null.
     */
    private static JSONArray parseJsonAsset(Context ctx, String json) {
        String jsonString = readAsset(ctx.getApplicationContext(), json);
        JSONArray arr = null;

        try {
            arr = new JSONArray(jsonString);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return arr;
    }

    /**
     * Sizes one buffer by available(), reads into it once and decodes the bytes as UTF-8; any
     * IOException is printed and "" is returned.
     */
    private static String readAsset(Context ctx, String fileName) {
        String result = "";
        InputStream in;
        byte[] buf;
        try {
            in = ctx.getApplicationContext().getResources().getAssets().open(fileName);
            int size = in.available();
            buf = new byte[size];
            in.read(buf);
            result = new String(buf, "UTF-8");
            in.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> getProvinces(Context ctx) {
        if (addressArray == null) {
            addressArray = parseJsonAsset(ctx, "addr.json");
        }

        // Names are added in array order, which is the order getCities and getDistricts expect for
        // provinceIndex.
        if (provinceNames == null) {
            provinceNames = new ArrayList<>();

            for (int i = 0; i < addressArray.length(); i++) {
                try {
                    // Only the first key the iterator yields is taken from each object, so an
                    // empty object adds no name.
                    Iterator<String> it = addressArray.getJSONObject(i).keys();
                    if (it != null && it.hasNext()) {
                        String key = it.next();
                        provinceNames.add(key);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return provinceNames;
    }

    /**
     * provinceIndex must be provincename's position in getProvinces. A wrong index or name gives an
     * empty list.
     */
    public static List<String> getCities(Context ctx, int provinceIndex, String provincename) {

        List<String> cityNames = new ArrayList<>();
        if (addressArray == null) {
            addressArray = parseJsonAsset(ctx, "addr.json");
        }

        try {
            // Looks up the object at provinceIndex and then the city array stored under
            // provincename in that object; either step can throw and end the method with whatever
            // has been collected so far.
            JSONArray cities = addressArray.getJSONObject(provinceIndex).getJSONArray(provincename);

            if (cities != null && cities.length() > 0) {
                for (int j = 0; j < cities.length(); j++) {
                    // As with provinces, each city object contributes only its first key as the
                    // city name.
                    Iterator<String> it = cities.getJSONObject(j).keys();
                    if (it != null && it.hasNext()) {
                        String key = it.next();
                        cityNames.add(key);
                    }
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return cityNames;
    }

    /**
     * cityIndex is the city's position within the province. Results are rebuilt on each call and
     * not cached.
     */
    public static List<String> getDistricts(Context ctx, int provinceIndex, int cityIndex, String province, String city) {
        if (addressArray == null) {
            addressArray = parseJsonAsset(ctx, "addr.json");
        }

        List<String> districts = new ArrayList<>();

        try {

            // Walks province object, then its city array, then the city object at cityIndex, then
            // the district array under city; a failure at any step throws JSONException, which is
            // caught, and the list comes back empty.
            JSONArray districtArray = addressArray.getJSONObject(provinceIndex).getJSONArray(province).getJSONObject(cityIndex).getJSONArray(city);

            if (districtArray != null && districtArray.length() > 0) {
                for (int i = 0; i < districtArray.length(); i++) {
                    // Districts are plain strings in the array, unlike provinces and cities, which
                    // are object keys.
                    districts.add(districtArray.getString(i));
                }
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return districts;
    }
}
