package room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration

/**
 * The builder that B_2.l hands out. Callers fill its lists and flags, and build() hands them to
 * Room's own builder, which creates the database's _Impl class.
 */
class RoomBuilder(
    val context: Context,
    val klass: Class<out RoomDatabase>,
    val name: String?,
) {
    /**
     * Some callers add their callbacks to one list and some to the other, and a few put a
     * migration where a callback would go; build() passes each entry to Room by its type.
     */
    @JvmField
    val d: MutableList<Any> = ArrayList()

    val callbacks: MutableList<Any>
        get() = d

    val migrations: MutableList<Any> = ArrayList()

    /**
     * Allows queries on the main thread.
     */
    @JvmField
    var i = false

    var allowMainThread: Boolean
        get() = i
        set(value) {
            i = value
        }

    var allowMainThreadQueries: Boolean
        get() = i
        set(value) {
            i = value
        }

    /**
     * With no migration path to the current version, the tables are dropped and made anew.
     */
    var allowDestructiveMigration = false

    fun addMigration(migration: Migration) {
        migrations.add(migration)
    }

    fun b(): RoomDatabase = build()

    fun build(): RoomDatabase {
        @Suppress("UNCHECKED_CAST")
        val builder = Room.databaseBuilder(context, klass as Class<RoomDatabase>, name)
        for (entry in d + migrations) {
            when (entry) {
                is RoomDatabase.Callback -> builder.addCallback(entry)
                is Migration -> builder.addMigrations(entry)
                else -> throw IllegalArgumentException("Neither a callback nor a migration: $entry")
            }
        }
        if (i) {
            builder.allowMainThreadQueries()
        }
        if (allowDestructiveMigration) {
            builder.fallbackToDestructiveMigration()
        }
        return builder.build()
    }
}
