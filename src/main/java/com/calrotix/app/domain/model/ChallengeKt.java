/*
 * Exposes a fixed catalog of four challenge templates through one getter. Each template pairs a
 * string id and an emoji with title and description resources, a ChallengeMetric and two integers.
 */
package com.calrotix.app.domain.model;

import com.calrotix.app.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ChallengeKt {
    /**
     * Built once at class load with exactly four entries: focus300, trees30, streak14 and sport7.
     * Two of them, streak14 and sport7, share HABIT_DAYS as their metric.
     */
    private static final List<ChallengeTemplate> ChallengeCatalog = CollectionsKt.listOf(new ChallengeTemplate[]{new ChallengeTemplate(
                    "focus300",
                    "🎯",
                    R.string.chl_focus_title,
                    R.string.chl_focus_desc,
                    ChallengeMetric.FOCUS_MINUTES, 300, 7),
            new ChallengeTemplate(
                    "trees30",
                    "🌳",
                    R.string.chl_trees_title,
                    R.string.chl_trees_desc,
                    ChallengeMetric.SESSIONS, 30, 30),
            new ChallengeTemplate(
                    "streak14",
                    "🔥",
                    R.string.chl_streak_title,
                    R.string.chl_streak_desc,
                    ChallengeMetric.HABIT_DAYS, 14, 14),
            new ChallengeTemplate(
                    "sport7",
                    "💪",
                    R.string.chl_sport_title,
                    R.string.chl_sport_desc,
                    ChallengeMetric.HABIT_DAYS, 7, 7)});

    /**
     * Returns the same list instance on every call, not a copy.
     */
    public static final List<ChallengeTemplate> getChallengeCatalog() {
        return ChallengeCatalog;
    }
}
