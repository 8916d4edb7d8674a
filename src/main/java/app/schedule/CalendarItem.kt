package app.schedule

/** A parsed table cell of a pasted schedule: a day, a class label, text, or empty (DefaultProvider). */
interface CalendarItem
