package schema

/**
 * The name MediaHelper gives DbMigration for the old secret media database's steps (cases 7 to 10
 * are 1-2 to 4-5).
 */
typealias SchemaMigration = migration.DbMigration
