package tw.solvetro.android.view;

import java.util.Comparator;

/** Orders cities by index letter, A to Z; "#" and cities without a letter come last. */
public class PinyinComparator implements Comparator<CitySortModel> {
    @Override
    public int compare(CitySortModel o1, CitySortModel o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    static int compareLetters(String a, String b) {
        boolean lastA = a == null || "#".equals(a);
        boolean lastB = b == null || "#".equals(b);
        if (lastA || lastB) {
            return lastA == lastB ? 0 : (lastA ? 1 : -1);
        }
        return a.compareTo(b);
    }
}
