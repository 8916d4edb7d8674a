package com.calrotix.app.domain.model;

import entries.EntryList;

import app.util2.AppHelpersKt;

/** Who performed a ledger entry — the user by hand, or interest accrual. */
public enum MoneyTransactionSource {
    MANUAL, INTEREST;

    /**
     * Created once from values(); covers both MANUAL and INTEREST entries.
     */
    private static final EntryList entries = AppHelpersKt.enumEntries(values());

    public static EntryList getEntries() {
        return entries;
    }
}
