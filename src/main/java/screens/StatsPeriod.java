package screens;

/**
 * The two lines of a statistics block: TextBlockContent shows primaryText for index 0 and
 * secondaryText for any other index.
 */
public final class StatsPeriod {
    public final String primaryText;
    public final String secondaryText;

    public StatsPeriod(String primaryText, String secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
