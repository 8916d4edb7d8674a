package com.calrotix.app.domain.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/** Who performed a ledger entry — the user by hand, or interest accrual. */
public enum MoneyTransactionSource {
    MANUAL, INTEREST;

    /**
     * Created once from values(); covers both MANUAL and INTEREST entries.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
