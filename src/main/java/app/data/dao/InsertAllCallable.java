package app.data.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Writes a whole list through one of the dao's writers. Each call makes a single y call inside one
 * c … j bracket.
 */
public final class InsertAllCallable implements Callable {
  public final ArrayList _items;
  // Selects which writer of the dao stores the items.
  public final int result;
  public final GroveDao dao;

  public InsertAllCallable(GroveDao dao, ArrayList _items, int result) {
    this.result = result;
    this.dao = dao;
    this._items = _items;
  }

  @Override
  public final Object call() {
    // The mapping is not in numeric order: 0 uses writer7, 1 uses writer9, 2 uses writer8, 3 uses
    // writer11, 4 to 7 use writer12 to writer15, and every other value uses writer10. Renumbering
    // a case changes which writer stores the items.
    switch (this.result) {
      case 0:
        final f2.v_2 _db = this.dao.database;
        // c is called before try, so if c throws, j is not called. p is reached only when y
        // returns normally, and j runs on both paths.
        _db.c();
        try {
          this.dao.writer7.y(_items);
          _db.p();
        } finally {
          _db.j();
        }
        return y5.z_2.a;
      case 1:
        final f2.v_2 _db_1 = this.dao.database;
        _db_1.c();
        try {
          this.dao.writer9.y(_items);
          _db_1.p();
        } finally {
          _db_1.j();
        }
        return y5.z_2.a;
      case 2:
        final f2.v_2 _db_2 = this.dao.database;
        _db_2.c();
        try {
          this.dao.writer8.y(_items);
          _db_2.p();
        } finally {
          _db_2.j();
        }
        return y5.z_2.a;
      case 3:
        final f2.v_2 _db_3 = this.dao.database;
        _db_3.c();
        try {
          this.dao.writer11.y(_items);
          _db_3.p();
        } finally {
          _db_3.j();
        }
        return y5.z_2.a;
      case 4:
        final f2.v_2 _db_4 = this.dao.database;
        _db_4.c();
        try {
          this.dao.writer12.y(_items);
          _db_4.p();
        } finally {
          _db_4.j();
        }
        return y5.z_2.a;
      case 5:
        final f2.v_2 _db_5 = this.dao.database;
        _db_5.c();
        try {
          this.dao.writer13.y(_items);
          _db_5.p();
        } finally {
          _db_5.j();
        }
        return y5.z_2.a;
      case 6:
        final f2.v_2 _db_6 = this.dao.database;
        _db_6.c();
        try {
          this.dao.writer14.y(_items);
          _db_6.p();
        } finally {
          _db_6.j();
        }
        return y5.z_2.a;
      case 7:
        final f2.v_2 _db_7 = this.dao.database;
        _db_7.c();
        try {
          this.dao.writer15.y(_items);
          _db_7.p();
        } finally {
          _db_7.j();
        }
        return y5.z_2.a;
      default:
        final f2.v_2 _db_8 = this.dao.database;
        _db_8.c();
        try {
          this.dao.writer10.y(_items);
          _db_8.p();
        } finally {
          _db_8.j();
        }
        return y5.z_2.a;
    }
  }
}
