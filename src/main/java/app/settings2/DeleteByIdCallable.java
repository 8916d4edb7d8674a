package app.settings2;

import com.calrotix.app.data.local.GroveDatabase_Impl;

import B3.e_2;
import f2.v_2;
import l2.i_2;
import statement.StatementPool;
import y5.z_2;

import java.util.concurrent.Callable;

/** Binds one id to the holder's shared statement and runs it inside a transaction.
 @property owner holds the database and the shared statement
 @property rowId the id bound to the statement's first argument
 */
public final class DeleteByIdCallable implements Callable {

    public final OwnerHolder owner;
    public final long rowId;

    public DeleteByIdCallable(
            OwnerHolder rootField,
            long rowId
    ) {
        this.owner = rootField;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        OwnerHolder holder = this.owner;
        e_2 _stmtCacheField = (StatementPool) holder.pool;
        v_2 _dbField = (GroveDatabase_Impl) holder.db;
        i_2 _stmt = _stmtCacheField.a();
        // Statement arguments are 1-based, so index 1 is the first argument.
        _stmt.w(1, rowId);

        try {
            _dbField.c();

            // The inner finally always runs _dbField.j(), even when the statement throws.
            try {
                _stmt.b();
                _dbField.p();
            } finally {
                _dbField.j();
            }
        } finally {
            // Always passes the statement back to the pool's s(), even when the transaction
            // throws.
            _stmtCacheField.s(_stmt);
        }

        return z_2.a;
    }
}
