/*
 * Builds, inside a coroutine, a spreadsheet export of all stored glucose readings. It first
 * empties or creates a folder, named by params.placementType, under the app's files directory. It
 * then fills a one-sheet workbook with a header row and one row per reading: two formatted
 * timestamps, the value in the chosen unit, a category label and a status name. While filling
 * cells it tracks the longest UTF-8 byte length per column and sizes each column from that before
 * writing. The result is the written File, or null when any step fails.
 */
package app.ads3;

import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import app.health.db.DatabaseManager;
import app.model.GlucoseReading;
import app.model.Reading;
import app.model3.GlucoseUnit;
import app.model3.ItemDetails;
import app.sync2.DebugLog;
import com.pritevik.healthly.lifestyle.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.WorkbookManager$startBuildWorkbook$2", f = "WorkbookManager.kt", l = {}, m = "invokeSuspend")
public final class BuildWorkbookLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the folder name (placementType) and the file name prefix (dataAdType) for the
    // export.
    public final Pair params;

    public BuildWorkbookLambda(Pair fileSpec, Continuation<? super BuildWorkbookLambda> completion) {
        super(2, (Continuation) completion);
        this.params = fileSpec;
    }

    // Makes a fresh coroutine instance that carries the same params; the receiver object is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BuildWorkbookLambda(this.params, (Continuation) completion);
    }

    // Builds a new instance and runs its body at once; the body has no suspension point, so the
    // result is the File or null directly.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BuildWorkbookLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this coroutine was resumed with a failure instead of Unit.
        ResultKt.throwOnFailure(obj);
        Pair fileSpec = this.params;
        fileSpec.getClass();
        // Create the export folder, or empty it if it already exists
        boolean z = false;
        try {
            AppContext.INSTANCE.getClass();
            String path = new File(AppContext.requireContext().getFilesDir().getAbsolutePath(), fileSpec.placementType).getAbsolutePath();
            File file = new File(path);
            // For an existing folder, each listed entry is deleted, one level deep. The results of
            // delete() are not checked, so leftover files do not stop the export.
            if (file.exists()) {
                String[] list = file.list();
                if (list != null) {
                    for (String str : list) {
                        File file2 = new File(file, str);
                        file2.delete();
                    }
                }
                z = true;
            } else {
                // A new folder counts as ready only if mkdir() reports success; otherwise z stays
                // false and the method returns null.
                z = file.mkdir();
            }
        } catch (Exception e) {
            // Any exception here leaves z false, which skips the export entirely.
            e.printStackTrace();
        }


        if (z) {
            Pair param = this.params;

            DatabaseManager.lock.getClass();
            DatabaseManager databases = DatabaseManager.Holder.getManager();
            // All stored readings are loaded at once; an empty result still yields a file with
            // only the header row.
            Iterable<Reading> all = databases.sleepDao.database.getAll();


            File file3 = null;

            param.getClass();
            try {
                String fileName = param.dataAdType;

                AndroidUtils.INSTANCE.getClass();
                // The file name is the prefix, an underscore, the current time formatted by
                // AndroidUtils, and a fixed suffix.
                String str2 = fileName + "_" + AndroidUtils.formatDate(System.currentTimeMillis(), DebugLog.decodeString("")) + DebugLog.decodeString("");

                AppContext.INSTANCE.getClass();
                // Rebuilds the same folder path used in the preparation step, so the file lands in
                // the folder that was just emptied.
                File file4 = new File(AppContext.requireContext().getFilesDir().getAbsolutePath(), param.placementType);
                String name = new File(file4.getAbsolutePath(), str2).getAbsolutePath();

                File file5 = new File(name);
                XSSFWorkbook workbook = new XSSFWorkbook();
                // Holds the widest UTF-8 byte length seen per column. Only indices 0 to 4 are
                // filled, so entries 5 and 6 stay 0, and the width loop gives columns 5 and 6 the
                // base width of 200.
                int[] numArr = new int[7];
                XSSFSheet sheet = workbook.createSheet();
                XSSFRow row = sheet.createRow(0);


                XSSFCell cell = row.createCell(0);
                cell.setCellValue(AppContext.getString(R.string.kx));
                // Header text is measured in UTF-8 bytes, so each column starts at least as wide
                // as its title.
                byte[] bytes = cell.getStringCellValue().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, DebugLog.decodeString(""));
                numArr[0] = bytes.length;
                XSSFCell cell2 = row.createCell(1);
                cell2.setCellValue(AppContext.getString(R.string.l2));
                byte[] bytes2 = cell2.getStringCellValue().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes2, DebugLog.decodeString(""));


                numArr[1] = bytes2.length;
                XSSFCell cell3 = row.createCell(2);
                GlucoseAdvisor.INSTANCE.getClass();
                // The header for the value column depends on the stored unit choice; any ordinal
                // other than 0 or 1 leaves this header cell without a value.
                int a2 = GlucoseAdvisor.getStoredLevel().ordinal();
                if (a2 == 0) {
                    cell3.setCellValue(AppContext.getString(R.string.kv));
                } else if (a2 == 1) {
                    cell3.setCellValue(AppContext.getString(R.string.kw));
                }
                byte[] bytes3 = cell3.getStringCellValue().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes3, DebugLog.decodeString(""));
                numArr[2] = bytes3.length;
                XSSFCell cell4 = row.createCell(3);
                cell4.setCellValue(AppContext.getString(R.string.ku));
                byte[] bytes4 = cell4.getStringCellValue().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes4, DebugLog.decodeString(""));
                numArr[3] = bytes4.length;

                XSSFCell cell5 = row.createCell(4);
                cell5.setCellValue(AppContext.getString(R.string.l3));
                byte[] bytes5 = cell5.getStringCellValue().getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes5, DebugLog.decodeString(""));
                numArr[4] = bytes5.length;


                Iterator it = all.iterator();
                int status = 0;
                while (it.hasNext()) {
                    Object next = (Object) it.next();
                    // The row index is one more than the reading's position, which keeps row 0 for
                    // the header: the first reading goes to row 1, the third to row 3.
                    int i = status + 1;
                    // Guards the Int position counter against wrapping past Int.MAX_VALUE.
                    if (status < 0) {
                        CollectionsKt.throwIndexOverflow();

                        throw null;
                    }
                    Reading bloodSugar = (Reading) next;

                    XSSFRow createRow = sheet.createRow(i);
                    XSSFCell createCell = createRow.createCell(0);

                    AndroidUtils.INSTANCE.getClass();
                    // Column 0 formats the reading's start time with one pattern; column 1 formats
                    // the same timestamp with a second pattern.
                    String str3 = AndroidUtils.formatDate(bloodSugar.startedAt, DebugLog.decodeString(""));
                    createCell.setCellValue(str3);
                    int max1 = numArr[0];
                    String stringCellValue = createCell.getStringCellValue();

                    byte[] bytes6 = stringCellValue.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes6, DebugLog.decodeString(""));
                    // Each column keeps the larger of its stored width and this cell's byte
                    // length.
                    int max2 = Math.max(max1, bytes6.length);
                    numArr[0] = max2;



                    XSSFCell createCell2 = createRow.createCell(1);
                    String str4 = AndroidUtils.formatDate(bloodSugar.startedAt, DebugLog.decodeString(""));
                    createCell2.setCellValue(str4);


                    int max3 = numArr[1];
                    String stringCellValue2 = createCell2.getStringCellValue();
                    byte[] bytes7 = stringCellValue2.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes7, DebugLog.decodeString(""));

                    int max4 = Math.max(max3, bytes7.length);
                    numArr[1] = max4;

                    XSSFCell createCell3 = createRow.createCell(2);
                    GlucoseAdvisor.INSTANCE.getClass();
                    // Ordinal 0 converts the reading to mg/dL and ordinal 1 to mmol/L, each
                    // rounded to one decimal. Any other ordinal throws, and the outer catch turns
                    // that into a null result.
                    int enumEntryName = GlucoseAdvisor.getStoredLevel().ordinal();
                    String str;
                    if (enumEntryName != 0) {
                        if (enumEntryName != 1) {
                            throw new NoWhenBranchMatchedException();
                        }

                        float adjustForUnit = GlucoseAdvisor.adjustForUnit(bloodSugar.unit, bloodSugar.value, Integer.valueOf(GlucoseUnit.MMOL_L.code));
                        str = String.valueOf(AndroidUtils.roundToOneDecimal(adjustForUnit));
                    } else {
                        float adjustForUnit2 = GlucoseAdvisor.adjustForUnit(bloodSugar.unit, bloodSugar.value, Integer.valueOf(GlucoseUnit.MG_DL.code));

                        str = String.valueOf(AndroidUtils.roundToOneDecimal(adjustForUnit2));
                    }



                    createCell3.setCellValue(str);
                    int max5 = numArr[2];
                    String stringCellValue3 = createCell3.getStringCellValue();
                    byte[] bytes8 = stringCellValue3.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes8, DebugLog.decodeString(""));

                    int max6 = Math.max(max5, bytes8.length);
                    numArr[2] = max6;



                    XSSFCell createCell4 = createRow.createCell(3);
                    // A category label is written only when the reading resolves to a category;
                    // otherwise null is passed to the cell.
                    GlucoseReading bloodSugarLevel = bloodSugar.resolveCategory();
                    createCell4.setCellValue(bloodSugarLevel != null ? bloodSugarLevel.getStatusLabel() : null);
                    int max7 = numArr[3];
                    String stringCellValue4 = createCell4.getStringCellValue();
                    byte[] bytes9 = stringCellValue4.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes9, DebugLog.decodeString(""));

                    int max8 = Math.max(max7, bytes9.length);
                    numArr[3] = max8;

                    XSSFCell createCell5 = createRow.createCell(4);

                    // The status name comes from GlucoseAdvisor.buildStatus for this reading, or
                    // null when no details are returned.
                    ItemDetails details = GlucoseAdvisor.buildStatus(bloodSugar, true, null, null);

                    createCell5.setCellValue(details != null ? details.name : null);


                    int max9 = numArr[4];
                    String stringCellValue5 = createCell5.getStringCellValue();
                    byte[] bytes10 = stringCellValue5.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes10, DebugLog.decodeString(""));
                    int max10 = Math.max(max9, bytes10.length);
                    numArr[4] = max10;


                    status = i;
                }

                try {
                    // Column width follows the longest text in the column, capped at 15000
                    int i3 = 0;
                    for (int i4 : numArr) {
                        int i5 = i3 + 1;
                        // Widths are in 1/256ths of a character. For example, 10 bytes give
                        // 10*256+200 = 2760, while 60 bytes give 15560, which is cut to 15000.
                        int i6 = (i4 * 256) + 200;
                        sheet.setColumnWidth(i3, i6 > 15000 ? 15000 : i6);
                        i3 = i5;
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file5);
                    // The workbook is written only after all widths are set. If writing fails, the
                    // error is printed and the method falls through to return null.
                    workbook.write(fileOutputStream);
                    fileOutputStream.close();
                    file3 = file5;
                    return file3;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
        // Reached when the folder could not be prepared or when any step of building or writing
        // the file threw.
        return null;
    }
}
