package migration;

/**
 * A per-database static object that SecurityQuestionDatabase keeps beside its instance (kind 2);
 * it carries no migrations of its own.
 */
public final class MigrationContainer {
    public final int kind;

    public MigrationContainer(int kind) {
        this.kind = kind;
    }
}
