package app.engine

/** One row shown in a diff: a tagged line or a run of folded unchanged lines. */
interface DiffRowBase
