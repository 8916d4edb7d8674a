package app.data.dao;

import adapters.EntityAdapter;
import adapters.InsertAdapter;
import adapters.UpdateAdapter;

import L.u_2;

import com.calrotix.app.data.local.GroveDatabase_Impl;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NoteDao_Impl implements NoteDao {
  public final GroveDatabase_Impl database;

  public final InsertAdapter noteInsertAdapter;

  public final EntityAdapter versionInsertAdapter;

  public final SqlStatement deleteOldVersionsStatement;

  public final SqlStatement deleteVersionsStatement;

  public final u_2 saveAdapter;

  // Statement kinds 0 and 1 select SqlStatement's pruning delete of older non-checkpoint versions
  // and the delete of all versions of one note.
  public NoteDao_Impl(final GroveDatabase_Impl database) {
    this.database = database;
    this.noteInsertAdapter = new InsertAdapter(database, 22);
    this.versionInsertAdapter = new EntityAdapter(database, 29);
    this.deleteOldVersionsStatement = new SqlStatement(database, 0);
    this.deleteVersionsStatement = new SqlStatement(database, 1);
    this.saveAdapter = new u_2(new InsertAdapter(database, 23), new UpdateAdapter(database, 3));
  }
}
