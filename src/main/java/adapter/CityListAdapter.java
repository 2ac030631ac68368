/*
 * Supplies CitySortModel rows to the shared letter-grouped list, reading each row's shown name and
 * its sort letters straight from the model.
 */
package adapter;

import android.content.Context;

import tw.solvetro.android.view.CitySortModel;

/**
 * 城市列表
 */
public class CityListAdapter extends LetterListAdapter<CitySortModel> {

    public CityListAdapter(Context context) {
        super(context);
    }

    @Override
    String getName(CitySortModel item) {
        return item.getName();
    }

    @Override
    String getSortLetters(CitySortModel item) {
        return item.getSortLetters();
    }
}
