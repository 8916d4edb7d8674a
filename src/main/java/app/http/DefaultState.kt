package app.http

/** The initial state that InitialValueSupplier's variant 0 creates: a fresh holder with no values. */
class DefaultState
