package app.data.dao;

import com.calrotix.app.data.local.GroveDatabase_Impl;

import deletion.DeletionDaoImpl;

import java.util.concurrent.Callable;

import persistence.UpdateSessionStatement;

/**
 * Runs one update on the DAO's shared statement for the session with the given id.
 */
public final class UpdateSessionCallable implements Callable {
    public final String $id;
    public final long $actualMinutes;
    public final long $note;
    public final DeletionDaoImpl dao;

    public UpdateSessionCallable(DeletionDaoImpl dao, String id, long note, long actualMinutes) {
        this.dao = dao;
        this.$id = id;
        this.$note = note;
        this.$actualMinutes = actualMinutes;
    }

    @Override
    public final Object call() {
        DeletionDaoImpl dao = this.dao;
        B3.e_2 sharedStatement = (UpdateSessionStatement) dao.updateSessionStatement;
        GroveDatabase_Impl database = (GroveDatabase_Impl) dao.database;
        // The statement comes from the shared holder and is handed back in the outer finally on
        // every path.
        l2.i_2 statement = sharedStatement.a();

        // Values are bound by position: 1 is id, 2 is note, 3 is actualMinutes. This order must
        // match the statement's parameter order.
        statement.e(1, this.$id);
        statement.w(2, this.$note);
        statement.w(3, this.$actualMinutes);
        try {
            database.c();
            try {
                statement.b();
                // Reached only when b() returns normally. j() runs whether or not it did.
                database.p();
            } finally {
                database.j();
            }
        } finally {
            sharedStatement.s(statement);
        }

        return y5.z_2.a;
    }
}
