package app.engine

/** What a reminder trigger stems from: a reminder slot or a minute offset before the due time. */
interface TriggerKind
