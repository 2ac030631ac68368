/*
 * Clears the locally cached door-opening records through delHKOpenBean.
 */
package tw.solvetro.android.model;

/**
 * hongkun 版开门缓存
 */
public interface HKOpenModel {

    void delHKOpenBean();
}
