package tw.solvetro.android.view;

import java.util.Comparator;

/** Orders communities by index letter, A to Z; "#" and communities without a letter come last. */
public class PinyinComparatorCell implements Comparator<Celllist> {
    @Override
    public int compare(Celllist o1, Celllist o2) {
        return PinyinComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }
}
