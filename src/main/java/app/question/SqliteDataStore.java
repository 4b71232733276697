/*
 * Maps the rows of a SQLite question-bank database (exams, paper types, catalogs, infos, data
 * versions, notes, replies, answer logs, user info) to and from model objects. Each query method
 * runs caller-supplied SQL through the shared database handle and copies named columns into one
 * model per row. Each bulk insert method takes a header array of column names followed by value
 * arrays and runs them in one transaction. Errors are printed and swallowed, so failed reads
 * return empty or partial lists and failed writes return normally. The kind value chosen at
 * construction decides only how close(), execSql() and update() branch.
 */
package app.question;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.usmle1.models.tbmodel.CatalogModel;
import com.selsavik.usmle1.models.tbmodel.DataVersionModel;
import com.selsavik.usmle1.models.tbmodel.ExamModel;
import com.selsavik.usmle1.models.tbmodel.ExamPaperTypeModel;
import com.selsavik.usmle1.models.tbmodel.InfoModel;
import com.selsavik.usmle1.models.tbmodel.LogQuestionModel;
import com.selsavik.usmle1.models.tbmodel.NoteModel;
import com.selsavik.usmle1.models.tbmodel.ReplyModel;
import com.selsavik.usmle1.models.tbmodel.UserInfoModel;

import exam.state.ExamSession;
import db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

//Data access layer of sqlite
public final class SqliteDataStore {
	/**
	 * Selects the branch taken in close(), execSql() and update(); it is fixed at construction and
	 * cannot change afterwards.
	 */
	public final int kind;
	/**
	 * Set only by the Context constructor, so it is null when the store wraps a database passed in
	 * directly; close() tests it for some kinds.
	 */
	public DatabaseHelper helper;
	/**
	 * Handle used by every query and write in this class; close() sets it to null, and any later
	 * call then throws inside try blocks and is printed, or outside them escapes.
	 */
	public SQLiteDatabase database;

	/////////general function//////////////////

	public SqliteDataStore(SQLiteDatabase database, int k) {
		// The caller keeps opening responsibility; helper stays null, so for kinds 0, 2, 3, 4 and
		// 6 close() will leave this database open.
		kind=k;
		this.database = database;
	}

	/**
	 * Opens the database through a new DatabaseHelper and marks the store as the owner of that
	 * helper.
	 */
	public SqliteDataStore(Context context,int k) {
		kind=k;

		// Every case, default included, runs the same two steps, so any int value gives a readable
		// database from a fresh helper.
		switch(kind)
		{
			case 0:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 1:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 2:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 3:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;

			case 4:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 5:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 6:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 7:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 8:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 9:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;

			case 10:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
			case 11:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
				
			default:
				helper = new DatabaseHelper(context);
				database = helper.getReadableDatabase();//notice, all the statements in this object use this ReadableDatabase
				break;
		}
	}

	// some kinds only close the database when it was opened through their own helper
	public void close() {
		// Example: a store built from an existing database with kind 2 has a null helper and does
		// nothing here, while kind 1 closes the passed-in database.
		switch(kind)
		{
			case 0:
			case 2:
			case 3:
			case 4:
			case 6:
				// For these kinds only a store that built its own helper closes the handle.
				if (helper != null) {
					if (database != null) {
						database.close();
						database = null;
					}
				}
				break;
			default:
				// Setting the field to null makes a second close() call a no-op.
				if (database != null) {
					database.close();
					database = null;
				}
				break;
		}
	}
	
	/**
	 * Counts rows by opening a cursor over the whole result and asking its size; returns 0 for an
	 * empty result and also when the statement fails.
	 */
	public  int countRows(String statement) { 
		int res = 0;
		try {
			Cursor cursor = database.rawQuery(statement, null);
			res = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Runs a statement with no result; both branches behave the same, and a failure is printed and
	 * the call returns normally.
	 */
	public void execSql(String statement){
		switch(kind)
		{
			case 2:
				try {
					database.execSQL(statement);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				try {
					database.execSQL(statement);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

    /**
     * The number of rows changed is discarded, so callers cannot tell an update that matched
     * nothing from one that matched rows.
     */
    public  void update(String table, ContentValues values, String whereClause, String[] whereArgs){
        switch(kind)
        {
            case 9:
                try {
                    database.update(table, values, whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    database.update(table, values, whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    database.update(table, values, whereClause, whereArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
	
	/////////Exam//////////////////
	
	public  String getExamName(String subExamCode)
	{
		// An empty code returns an empty name at once without touching the database; a null code
		// passes this check.
		if ("".equals(subExamCode))
			return "";

        String sql = "select * from Exam where ";
        // The exam-code clause from ExamSession is placed first, so the lookup is scoped to
        // whatever that clause selects before the sub-exam code is added with And.
        sql = sql + ExamSession.buildExamCodeWhere();

        // quotes are doubled so the code stays inside the SQL literal
        sql+=" And s3_SubExamCode='" +String.valueOf(subExamCode).replace("'", "''") +"'";

        // Example: with code O'Brien the filter reads s3_SubExamCode='O''Brien'; a null code goes
        // through String.valueOf and is compared with the text null.
        List<ExamModel> examNames = queryExams(sql);

        String res = "";
        // Only the first matching row is used; with no match, or a failed query, the result is an
        // empty string.
        if(examNames.size() > 0)
            res = examNames.get(0).s5_SubExamName;

        return res;
	}

	
	/**
	 * Reads five columns per row; the statement must return all of them, since a missing name
	 * gives index -1 and the getter throws.
	 */
	public  ArrayList<ExamModel> queryExams(String statement) {
		ArrayList<ExamModel> list = new ArrayList<ExamModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			// If a column lookup throws midway, rows already added stay in the list and the
			// partial list is returned.
			while (cursor.moveToNext()) {
				ExamModel model = new ExamModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_ExamName(cursor.getString(cursor.getColumnIndex("s4_ExamName")));
				model.setS5_SubExamName(cursor.getString(cursor.getColumnIndex("s5_SubExamName")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
    /**
     * Element 0 of the list is a header of column names and each later element is one row; index 0
     * of the header and of every row is left out, so that column gets no value from this insert.
     */
    public  boolean insertExamRows(List<String[]> lstExams) {

		StringBuffer sbInt = new StringBuffer();

        StringBuffer sbIntV = new StringBuffer();

        // An empty list or a header alone returns false before get(0) is reached.
        if(lstExams.size() < 2)
            return false;

        sbInt.append(" INSERT INTO Exam ( ");

        // the first column is skipped
        for(int i=1; i < lstExams.get(0).length;i++)
		{
			// The comma goes before every column after the first kept one, keeping column names
			// and ? markers aligned one to one.
			if(i!=1)
			{
				sbInt.append(",");
                sbIntV.append(",");
			}
			sbInt.append(lstExams.get(0)[i]);
            sbIntV.append("?");
		}

        sbInt.append(" )  VALUES(");

        sbInt.append(sbIntV);

        // Example: header {"id","a","b"} gives " INSERT INTO Exam ( a,b )  VALUES(?,?)".
        sbInt.append(")");
		
		// Wrapping all rows in one transaction lets SQLite commit them together instead of once
		// per row.
		database.beginTransaction();
		for (int k = 1; k < lstExams.size(); k++) {
			List<String> Item = new ArrayList<String>();
			// Values are bound as parameters, so quotes in them need no escaping; row
			// {"7","x","y"} binds x and y and drops 7.
			for (int j = 1; j < lstExams.get(k).length; j++) {
				Item.add(lstExams.get(k)[j]);
			}
			
			// A row whose value count differs from the marker count, or that breaks a constraint,
			// is printed and skipped while the rest continue.
			try {
				database.execSQL(sbInt.toString(), Item.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Marked successful after the loop, so every row that did not throw is committed even if
		// others failed.
		database.setTransactionSuccessful();
		database.endTransaction();
		
		// This is logged only when isDebug is set.
		if(ExamSession.isDebug)
		{Log.i("ExamCoreData","=====初始化。批量插入数据");}

        // True only means at least one data row was offered, not that any was stored.
        return true;
    }
	
	/**
	 * Runs caller-built delete SQL unchanged; errors are printed and the debug log still records
	 * the statement.
	 */
	public  void deleteExamRows(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(ExamSession.isDebug)
		{Log.i("ExamCoreData", "=====删除数据"+sql);}
		
	}
	
	/////////ExamPaperType//////////////////
	
	public  String getExamPaperTypeName(String typeCode)
	{
		// typeCode must not be null, as equals is called on it.
		if (typeCode.equals(""))
			return "";

		// The type code is bound through ?, while the exam-code clause from ExamSession is joined
		// in as text.
		String statement = "select s1_Id,s2_ExamCode,s4_typeCode,s5_typeName from ExamPaperType where " + ExamSession.examCodeClause
				+ " AND s4_typeCode=? ";

		ArrayList<ExamPaperTypeModel> list = new ArrayList<ExamPaperTypeModel>();
		try {
			Cursor cursor = database.rawQuery(statement, new String[] { typeCode });
			while (cursor.moveToNext()) {
				ExamPaperTypeModel model = new ExamPaperTypeModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				model.setS4_typeCode(cursor.getString(cursor.getColumnIndex("s4_typeCode")));
				model.setS5_typeName(cursor.getString(cursor.getColumnIndex("s5_typeName")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String res = "";
		// The first matching row's name is returned; no match or a failed query gives an empty
		// string.
		if(list.size() > 0)
			res = list.get(0).s5_typeName;

		return res;
	}
	
	/**
	 * Same header-plus-rows format and skipped first column as insertExamRows, targeting
	 * ExamPaperType.
	 */
	public  boolean insertExamPaperTypeRows(List<String[]> lstExamPaperTypes) {
		StringBuffer sbInt = new StringBuffer();
        StringBuffer sbIntV = new StringBuffer();

		if(lstExamPaperTypes.size() < 2)
			return false;

        sbInt.append(" INSERT INTO ExamPaperType ( ");

		for(int i=1; i < lstExamPaperTypes.get(0).length;i++)
		{
			if(i!=1)
			{
				sbInt.append(",");
                sbIntV.append(",");
			}
			sbInt.append(lstExamPaperTypes.get(0)[i]);
            sbIntV.append("?");
		}

        sbInt.append(" )  VALUES(");

        sbInt.append(sbIntV);

        sbInt.append(")");
		
		database.beginTransaction();
		for (int k = 1; k < lstExamPaperTypes.size(); k++) {
			List<String> Item = new ArrayList<String>();
			for (int j = 1; j < lstExamPaperTypes.get(k).length; j++) {
				Item.add(lstExamPaperTypes.get(k)[j]);
			}
			
			try {
				database.execSQL(sbInt.toString(), Item.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
		if(ExamSession.isDebug)
		{Log.i("ExamPaperTypeCoreData","=====初始化。批量插入数据");}

        return true;
	}
	
	/**
	 * Runs the given SQL as is; a failure is printed, not rethrown.
	 */
	public  void deleteExamPaperTypeRows(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(ExamSession.isDebug)
		{Log.i("ExamPaperTypeCoreData", "=====删除数据:"+sql);}
		
	}
	
	//////////Catalog/////////////////
	
	public  ArrayList<CatalogModel> queryCatalogs(String statement) {
		// Each result row must carry all seven catalog columns, including the int columns for
		// section numbers and lock.
		ArrayList<CatalogModel> list = new ArrayList<CatalogModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			while (cursor.moveToNext()) {
				CatalogModel model = new CatalogModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
				model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				model.setS4_SectionNum(cursor.getInt(cursor.getColumnIndex("s4_SectionNum")));
				model.setS5_ParentSectionNum(cursor.getInt(cursor.getColumnIndex("s5_ParentSectionNum")));
				model.setS6_SectionName(cursor.getString(cursor.getColumnIndex("s6_SectionName")));
				model.setS7_Lock(cursor.getInt(cursor.getColumnIndex("s7_Lock")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same header-plus-rows format as insertExamRows; column 0 of every array is left out of the
	 * Catalog insert.
	 */
	public  boolean insertCatalogRows(List<String[]> lstCatalogs) {
		StringBuffer sbInt = new StringBuffer();
        StringBuffer sbIntV = new StringBuffer();

		if(lstCatalogs.size() < 2)
			return false;

        sbInt.append(" INSERT INTO Catalog ( ");

		for(int i=1; i < lstCatalogs.get(0).length;i++)
		{
			if(i!=1)
			{
				sbInt.append(",");
                sbIntV.append(",");
			}
			sbInt.append(lstCatalogs.get(0)[i]);
            sbIntV.append("?");
		}

        sbInt.append(" )  VALUES(");

        sbInt.append(sbIntV);

        sbInt.append(")");
		
		database.beginTransaction();
		for (int k = 1; k < lstCatalogs.size(); k++) {
			List<String> Item = new ArrayList<String>();
			for (int j = 1; j < lstCatalogs.get(k).length; j++) {
				Item.add(lstCatalogs.get(k)[j]);
			}
			
			try {
				database.execSQL(sbInt.toString(), Item.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
		if(ExamSession.isDebug)
		{Log.i("CatalogCoreData","=====初始化。批量插入数据");}

        return true;
	}
	
	/**
	 * Runs the given SQL as is; a failure is printed, not rethrown.
	 */
	public  void deleteCatalogRows(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(ExamSession.isDebug)
		{Log.i("CatalogCoreData", "=====删除数据"+sql);}
		
	}
	
	/////////////Info///////////////////////////
	
	public  ArrayList<InfoModel> queryInfos(String statement) {
		// The statement must return all fourteen columns read below, or the first missing one
		// stops reading and leaves a partial list.
		ArrayList<InfoModel> list = new ArrayList<InfoModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			while (cursor.moveToNext()) {
				InfoModel model = new InfoModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				model.setS2_CellType(cursor.getString(cursor.getColumnIndex("s2_CellType")));
				model.setS3_Func(cursor.getString(cursor.getColumnIndex("s3_Func")));
				model.setS4_Title(cursor.getString(cursor.getColumnIndex("s4_Title")));
				model.setS5_Detail(cursor.getString(cursor.getColumnIndex("s5_Detail")));
				model.setS6_Content(cursor.getString(cursor.getColumnIndex("s6_Content")));
				model.setS7_Url(cursor.getString(cursor.getColumnIndex("s7_Url")));
				model.setS8_Image1(cursor.getString(cursor.getColumnIndex("s8_Image1")));
				model.setS9_Image2(cursor.getString(cursor.getColumnIndex("s9_Image2")));
				model.setS10_Image3(cursor.getString(cursor.getColumnIndex("s10_Image3")));
				model.setS11_Date(cursor.getString(cursor.getColumnIndex("s11_Date")));
				model.setS12_Visit(cursor.getInt(cursor.getColumnIndex("s12_Visit")));
                // These two columns are read last, but the statement still has to provide them for
                // every row.
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));

				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same header-plus-rows format as insertExamRows; column 0 of every array is left out of the
	 * Info insert.
	 */
	public  boolean insertInfoRows(List<String[]> lstInfos) {
		StringBuffer sbInt = new StringBuffer();
        StringBuffer sbIntV = new StringBuffer();

		if(lstInfos.size() < 2)
			return false;

        sbInt.append(" INSERT INTO Info ( ");

		for(int i=1; i < lstInfos.get(0).length;i++)
		{
			if(i!=1)
			{
				sbInt.append(",");
                sbIntV.append(",");
			}
			sbInt.append(lstInfos.get(0)[i]);
            sbIntV.append("?");
		}

        sbInt.append(" )  VALUES(");

        sbInt.append(sbIntV);

        sbInt.append(")");
		
		database.beginTransaction();
		for (int k = 1; k < lstInfos.size(); k++) {

			List<String> Item = new ArrayList<String>();
			for (int j = 1; j < lstInfos.get(k).length; j++) {
				Item.add(lstInfos.get(k)[j]);
			}
			
			try {
				database.execSQL(sbInt.toString(), Item.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
		if(ExamSession.isDebug)
		{Log.i("InfoCoreData","=====初始化。批量插入数据");}

        return true;
	}
	
	/**
	 * Runs the given SQL as is; a failure is printed, not rethrown.
	 */
	public  void deleteInfoRows(String sql) {
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(ExamSession.isDebug)
		{Log.i("InfoCoreData", "=====删除数据"+sql);}
		
	}
	
	////////DataVersion/////////
	
	public  ArrayList<DataVersionModel> queryDataVersions(String statement) {
		// Column names are looked up exactly as written here, so the statement must return
		// DataFlag, dataFile and DataSequence under these names.
		ArrayList<DataVersionModel> list = new ArrayList<DataVersionModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			while (cursor.moveToNext()) {
				DataVersionModel model = new DataVersionModel();
				model.setDataFlag(cursor.getString(cursor.getColumnIndex("DataFlag")));
				model.setDataFile(cursor.getString(cursor.getColumnIndex("dataFile")));
                model.setDataSequence(cursor.getInt(cursor.getColumnIndex("DataSequence")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                model.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                model.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * Unlike the other bulk inserts, no column is skipped and nothing is returned, so the caller
	 * cannot tell an empty input from a stored one.
	 */
	public  void insertDataVersionRows(ArrayList<String[]> lstDataVersions) {
		StringBuffer sbInt = new StringBuffer();
        StringBuffer sbIntV = new StringBuffer();

		if(lstDataVersions.size() < 2)
			return ;

        sbInt.append(" INSERT INTO DataVersion ( ");

		// Starting at 0 keeps every header name; header {"a","b"} gives " INSERT INTO DataVersion
		// ( a,b )  VALUES(?,?)".
		for(int i=0; i < lstDataVersions.get(0).length;i++)
		{
			if(i!=0)
			{
				sbInt.append(",");
                sbIntV.append(",");
			}
			sbInt.append(lstDataVersions.get(0)[i]);
            sbIntV.append("?");
		}

        sbInt.append(" )  VALUES(");

        sbInt.append(sbIntV);

        sbInt.append(")");
		
		database.beginTransaction();
		for (int k = 1; k < lstDataVersions.size(); k++) {
								
			List<String> Item = new ArrayList<String>();
			// Every value of each row is bound, index 0 included, to match the full header.
			for (int j = 0; j < lstDataVersions.get(k).length; j++) {
				Item.add(lstDataVersions.get(k)[j]);
			}
			
			try {
				database.execSQL(sbInt.toString(), Item.toArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
		if(ExamSession.isDebug)
		{Log.i("DataVersionCoreData","=====初始化。批量插入数据");}
	}
	
//////////////Note//////////////////
	
	public  ArrayList<NoteModel> queryNotes(String statement) {
		// Reads seven note columns per row; a failed query returns the rows read so far.
		ArrayList<NoteModel> list = new ArrayList<NoteModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			while (cursor.moveToNext()) {
				NoteModel model = new NoteModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				model.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
				model.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
				model.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
				model.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
////////////Reply//////////////////
	
	public  ArrayList<ReplyModel> queryReplies(String statement) {
		// Reads the same seven columns as queryNotes, so the statement must provide the same
		// names.
		ArrayList<ReplyModel> list = new ArrayList<ReplyModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			while (cursor.moveToNext()) {
				ReplyModel model = new ReplyModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				model.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
				model.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
				model.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
				model.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	

	
//////////////LogQuestion//////////////////
	
	public  int queryMaxId(String statement) {
		// The statement must name its result column maxS1_Id, as only that column is read.
		ArrayList<Integer> list = new ArrayList<Integer>();
		int recordId= 0;
		try {
			Cursor cursor = database.rawQuery(statement, null);
			// Only the first row is read; with no row or a failed query the result stays 0.
			if (cursor.moveToNext()) {
				recordId = cursor.getInt(cursor.getColumnIndex("maxS1_Id"));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return recordId;
	}
	
	/**
	 * The statement must supply all seventeen log columns; an error part way leaves a partial
	 * list.
	 */
	public  ArrayList<LogQuestionModel> queryLogQuestions(String statement) {
		ArrayList<LogQuestionModel> list = new ArrayList<LogQuestionModel>();
		try {
			Cursor cursor = database.rawQuery(statement, null);
			
			while (cursor.moveToNext()) {
				LogQuestionModel model = new LogQuestionModel();
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                model.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
				model.setS4_TopicCode(cursor.getString(cursor.getColumnIndex("s4_TopicCode")));
				model.setS5_QuestionId(cursor.getInt(cursor.getColumnIndex("s5_QuestionId")));
				model.setS6_MyOption(cursor.getString(cursor.getColumnIndex("s6_MyOption")));
				model.setS7_TopicRecordId(cursor.getInt(cursor.getColumnIndex("s7_TopicRecordId")));
				model.setS8_SectionNum(cursor.getInt(cursor.getColumnIndex("s8_SectionNum")));
				model.setS9_PaperSN(cursor.getInt(cursor.getColumnIndex("s9_PaperSN")));
				model.setS10_DoQuestMode(cursor.getString(cursor.getColumnIndex("s10_DoQuestMode")));
				model.setS11_CreateDate(cursor.getString(cursor.getColumnIndex("s11_CreateDate")));
				model.setS12_EndTime(cursor.getString(cursor.getColumnIndex("s12_EndTime")));
				model.setS13_CorrectOption(cursor.getString(cursor.getColumnIndex("s13_CorrectOption")));
				model.setS14_NumOfTotalQuests(cursor.getInt(cursor.getColumnIndex("s14_NumOfTotalQuests")));
				model.setS15_TotalQuests(cursor.getInt(cursor.getColumnIndex("s15_TotalQuests")));
                model.setS16_ExamPeriod(cursor.getString(cursor.getColumnIndex("s16_ExamPeriod")));
                model.setS17_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s17_ExamPaperTypeCode")));
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same counting as countRows: the full result is opened to take its size, and failure gives 0.
	 */
	public  int countQueryRows(String statement) {
		int result = 0;
		try {
			Cursor cursor = database.rawQuery(statement, null);
			result = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	//////User Login Session/////////
	
	public  ArrayList<UserInfoModel> queryUserInfos() {
		// Takes no statement and returns every UserInfo row in table order.
		ArrayList<UserInfoModel> list = new ArrayList<UserInfoModel>();
		try {
			Cursor cursor = database.rawQuery("select * from UserInfo", null);
			while (cursor.moveToNext()) {
				UserInfoModel model = new UserInfoModel();
				
				model.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
				model.setS2_UserCode(cursor.getString(cursor.getColumnIndex("s2_UserCode")));
				model.setS3_Phone(cursor.getString(cursor.getColumnIndex("s3_Phone")));
				model.setS4_UserName(cursor.getString(cursor.getColumnIndex("s4_UserName")));
				model.setS5_Password(cursor.getString(cursor.getColumnIndex("s5_Password")));
				model.setS6_Email(cursor.getString(cursor.getColumnIndex("s6_Email")));
				model.setS7_RegisterDate(cursor.getString(cursor.getColumnIndex("s7_RegisterDate")));
				model.setS8_LoginDate(cursor.getString(cursor.getColumnIndex("s8_LoginDate")));
				
				list.add(model);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
}
