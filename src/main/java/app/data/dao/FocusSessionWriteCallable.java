package app.data.dao;

import adapters.InsertAdapter;

import com.calrotix.app.data.local.entity.FocusSessionEntity;

import f2.v_2;

import l2.i_2;

import y5.z_2;

import java.util.concurrent.Callable;

/**
 * Runs one write between the database calls c and j, chosen by kind. Kind 0 uses insertAdapter,
 * kind 1 uses deletionAdapter, and any other kind uses updateAdapter.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class FocusSessionWriteCallable implements Callable<Object> {
  // Selects which write this callable performs.
  public final int kind;

  public final FocusSessionDaoImpl dao;

  public final FocusSessionEntity entity;

  public FocusSessionWriteCallable(final FocusSessionDaoImpl dao,
      final FocusSessionEntity entity, final int kind) {
    this.kind = kind;
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public Object call() {
    switch (kind) {
      case 0:
        final v_2 _db = dao.database;
        _db.c();
        try {
          final InsertAdapter _adapter = dao.insertAdapter;
          final i_2 _stmt = _adapter.a();
          final long _insertedId;
          try {
            _adapter.x(_stmt, entity);
            _insertedId = _stmt.a();
          } finally {
            // Hands the statement back to the adapter even when binding or executing throws.
            _adapter.s(_stmt);
          }
          final Long _result = _insertedId;
          // p() runs only after the write succeeds. An exception skips it and goes straight to j()
          // in finally.
          _db.p();
          return _result;
        } finally {
          _db.j();
        }
      case 1:
        final v_2 _db_1 = dao.database;
        _db_1.c();
        try {
          dao.deletionAdapter.z(entity);
          _db_1.p();
          return z_2.a;
        } finally {
          _db_1.j();
        }
      // Every kind other than 0 and 1 ends up here.
      default:
        final v_2 _db_2 = dao.database;
        _db_2.c();
        try {
          dao.updateAdapter.z(entity);
          _db_2.p();
          return z_2.a;
        } finally {
          _db_2.j();
        }
    }
  }
}
