/*
 * Reads and replaces the one community kept locally as the current community.
 */
package tw.solvetro.android.model;

import tw.solvetro.android.bean.CommunityBean;

/**
 * 本地保存的当前社区
 */
public interface CommunityModel {

    /**
     * 当前社区，没有时为 null
     */
    CommunityBean getCommunity();

    void saveOrUpdate(CommunityBean community);
}
