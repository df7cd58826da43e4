/*
 * Builds the byte data for a receipt printer from a BluePrintEntity. It picks a 58 mm or 80 mm
 * PrinterWriter and lays out one of three forms chosen by type: check results for 0, a
 * prescription for 1, and a longer prescription for 2. getPrintData writes a centered logo and
 * header, then the body for the chosen form, then an optional advert title, advert text and bitmap
 * shared by all forms. Settings such as size, alignment and emphasis stay on the writer between
 * calls, so each block sets them again before it prints. The result is two byte chunks, or an
 * empty list if anything throws.
 */
package com.norravex.business.health.device.activity.printutil;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.norravex.R;
import com.norravex.business.health.entity.BluePrintEntity;
import com.norravex.business.health.entity.DrugsDetailEntity;
import com.norravex.business.health.entity.PrescriptionDetailEntity;
import com.norravex.kits.utils.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The width and height from the constructor are passed to whichever writer getPrintData creates,
 * so one maker keeps the same page size for every call.
 */
public class PrintOrderDataMaker implements PrintDataMaker {
    /**
     * A value of zero or less makes getPrintData use the writer constructor that takes only
     * height.
     */
    private int width;
    private int height;
    private Context context;

    public PrintOrderDataMaker(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
    }

    /**
     * Sets font size 0, left alignment and emphasis off before printing, so an emphasized heading
     * from the three-argument overload does not carry into this line.
     */
    private void printLine(PrinterWriter printer, String leftStr) throws IOException {
        printer.setFontSize(0);
        printer.setAlignLeft();
        printer.setEmphasizedOff();
        printer.print(leftStr);
        printer.printLineFeed();
    }

    /**
     * Its body is the same as the two-argument printLine, so the two can be swapped without
     * changing the output.
     */
    private void printLineSpace(PrinterWriter printer, String leftStr) throws IOException {
        printer.setFontSize(0);
        printer.setAlignLeft();
        printer.setEmphasizedOff();
        printer.print(leftStr);
        printer.printLineFeed();
    }

    /**
     * Starts with a blank feed to set the heading apart. A true flag turns emphasis on but never
     * off, so it stays on until a later call such as the two-argument printLine turns it off.
     */
    private void printLine(PrinterWriter printer, String leftStr, boolean flag) throws IOException {
        printer.printLineFeed();
        if (flag)
            printer.setEmphasizedOn();
        printer.setFontSize(0);
        printer.setAlignLeft();
        printer.print(leftStr);
        printer.printLineFeed();
    }

    private void printImage(PrinterWriter printer) {
    }


    @Override
    public List<byte[]> getPrintData(int printWidth, BluePrintEntity deviceEntity, int type) {
        List<byte[]> bsList = new ArrayList<byte[]>();
        try {
            PrinterWriter printer;
            // The constructor's width field decides which writer constructor is used. The
            // printWidth argument decides only 58 mm versus 80 mm.
            if (width <= 0) {
                if (printWidth == 58) {
                    printer = new PrinterWriter58mm(height);
                } else {
                    printer = new PrinterWriter80mm(height);
                }
            } else {
                if (printWidth == 58) {
                    printer = new PrinterWriter58mm(height, width);
                } else {
                    printer = new PrinterWriter80mm(height, width);
                }
            }
            // The first chunk takes whatever the new writer holds before any content is written,
            // and the reset starts the content buffer empty. The content ends up in the second
            // chunk.
            bsList.add(printer.getDataAndReset());
            printer.setAlignCenter();
            //打印logo
            printer.printBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.print_logo));
            printer.printLineFeed();
            printer.setFontSize(0);
            printer.setAlignCenter();
            printer.print("检测记录  扫码查询");
            printer.printLineFeed();
            printer.setAlignLeft();
            printer.printLine();
            printer.printLineFeed();
            // Any type other than 0, 1 or 2 skips the body, so only the logo, header and footer
            // are printed.
            if (type == 0) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.setEmphasizedOn();
                // Size 1 is used only for the title. Later lines set size 0 again before they
                // print.
                printer.setFontSize(1);
                printer.print(deviceEntity.getTitle());
                printer.printLineFeed();
                printer.setEmphasizedOff();
                printer.printLineFeed();

                printLineSpace(printer, deviceEntity.getPatienInfo());
                String doctorName = deviceEntity.getDoctorName();
                // The doctor line is skipped only when its text equals this literal exactly. A
                // null doctor name throws here, and the catch then returns an empty list.
                if (!doctorName.equals("家庭医生:")) {
                    printLineSpace(printer, doctorName);
                }
                // Check items print in the iteration order of the map's key set, each under an
                // emphasized heading built from its key. A null item for a key throws when its
                // contents are read.
                for (String key : deviceEntity.getPrintContent().keySet()) {
                    BluePrintEntity.PrintCheckItem printCheckItem = deviceEntity.getPrintContent().get(key);
                    printLine(printer, "检测项目：" + key, true);
                    printer.printLineFeed();
                    List<BluePrintEntity.Content> contents = printCheckItem.getContents();
                    // Each result gives three left-aligned lines (name and value, result, check
                    // time) followed by a blank line.
                    for (int i = 0; i < contents.size(); i++) {
                        BluePrintEntity.Content entity = contents.get(i);
                        printLine(printer, entity.getTestName() + "：" + entity.getTestValue());
                        printLine(printer, "结果：" + entity.getResult());
                        printLine(printer, "检测时间：" + entity.getCheckTime());
                        printer.printLineFeed();
                    }

                }
                // The print time is the device's current time in yyyy-MM-dd HH:mm:ss form, taken
                // when the data is built, not when it is printed.
                printLineSpace(printer, "打印时间：" + TimeUtil.milliToDateFour(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                printer.printLineFeed();
            } else if (type == 1) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.setEmphasizedOn();
                printer.setFontSize(1);
                printer.print(deviceEntity.getTitle());
                printer.printLineFeed();
                printer.setEmphasizedOff();
                printer.printLineFeed();
                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print(deviceEntity.getPatienInfo());
                printer.printLineFeed();
                // All prescription fields below come from this entity. If it is null, the hospital
                // line throws and the whole call returns an empty list.
                PrescriptionDetailEntity entity = deviceEntity.getPresEntity();


                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("就诊医院：" + entity.getHospitalName());
                printer.printLineFeed();
                // Only a null level hides this line. An empty string still prints the label with
                // nothing after it.
                if (deviceEntity.level != null) {
                    printer.printLineFeed();
                    printer.setFontSize(0);
                    printer.setAlignLeft();
                    printer.print("医院级别：" + deviceEntity.level);
                    printer.printLineFeed();
                } else {
                    Log.e("level", "空");

                }
                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("就诊科室：" + entity.getDepartmentName());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方医生：" + entity.getDoctorName());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("医生职称：" + entity.getDoctorTitleName());
                printer.printLineFeed();


                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方药品：");
                printer.printLineFeed();
                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                // Each drug prints its name and count separated by six spaces, with its suggestion
                // on the next line. Type 2 puts all three on one line with single spaces instead.
                for (int i = 0; i < deviceEntity.getPresEntity().getDrugsDetail().size(); i++) {
                    printer.print(deviceEntity.getPresEntity().getDrugsDetail().get(i).getCheckName() + "      " + deviceEntity.getPresEntity().getDrugsDetail().get(i).getDrugsNum());
                    printer.printLineFeed();
                    printer.print(deviceEntity.getPresEntity().getDrugsDetail().get(i).getSuggest());
                    printer.printLineFeed();
                }

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方单号：" + entity.getMedicalNumber());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                // Type 1 prints getCreateTimeStamp, while type 2 prints getOpenTime. Both are
                // joined to the label as they are, without formatting.
                printer.print("开具时间：" + entity.getCreateTimeStamp());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("打印时间：" + TimeUtil.milliToDateFour(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                printer.printLineFeed();
            } else if (type == 2) {
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.setEmphasizedOn();
                printer.setFontSize(1);
                printer.print(deviceEntity.getTitle());
                printer.printLineFeed();
                printer.setEmphasizedOff();
                printer.printLineFeed();
                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print(deviceEntity.getPatienInfo());
                printer.printLineFeed();
                PrescriptionDetailEntity entity = deviceEntity.getPresEntity();


                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("就诊医院：" + entity.getHospitalName());
                printer.printLineFeed();
                if (deviceEntity.level != null) {
                    printer.printLineFeed();
                    printer.setFontSize(0);
                    printer.setAlignLeft();
                    printer.print("医院级别：" + deviceEntity.level);
                    printer.printLineFeed();
                }

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("就诊科室：" + entity.getDepartmentName());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方医生：" + entity.getDoctorName());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("医生职称：" + entity.getDoctorTitleName());
                printer.printLineFeed();
                // TextUtils.isEmpty is true for both null and empty, so the pharmacist line
                // appears only when a value is present.
                if (!TextUtils.isEmpty(entity.getPrescriptionDoctor())) {
                    printer.printLineFeed();
                    printer.setFontSize(0);
                    printer.setAlignLeft();
                    printer.print("审方药师：" + entity.getPrescriptionDoctor());
                    printer.printLineFeed();
                }

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                // Unlike the checked fields, allergy and suspected condition are always printed. A
                // null value appears as the text null through string concatenation.
                printer.print("过敏史：" + entity.getAllergy());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("疑似病情：" + entity.getDesp());
                printer.printLineFeed();


                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方药品：");
                printer.printLineFeed();
                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                for (int i = 0; i < deviceEntity.getPresEntity().getDrugsDetail().size(); i++) {
                    printer.print(deviceEntity.getPresEntity().getDrugsDetail().get(i).getCheckName() + " " + deviceEntity.getPresEntity().getDrugsDetail().get(i).getDrugsNum() + " " + deviceEntity.getPresEntity().getDrugsDetail().get(i).getSuggest());
                    printer.printLineFeed();
                }

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("药品总价：" + entity.getPrice());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("处方单号：" + entity.getMedicalNumber());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("开具时间：" + entity.getOpenTime());
                printer.printLineFeed();

                printer.printLineFeed();
                printer.setFontSize(0);
                printer.setAlignLeft();
                printer.print("打印时间：" + TimeUtil.milliToDateFour(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss"));
                printer.printLineFeed();
            }
            // The footer below is shared by every type. The two feeds separate the body from the
            // advert block.
            printer.setAlignLeft();

            printer.printLineFeed();
            printer.printLineFeed();

            // The advert title is centered and emphasized. Emphasis is turned off only when advert
            // text follows, so with no text it stays on for the bitmap.
            if (!TextUtils.isEmpty(deviceEntity.advertTitle)) {
                printer.setFontSize(0);
                printer.printLineFeed();
                printer.setAlignCenter();
                printer.setEmphasizedOn();
                printer.print(deviceEntity.advertTitle);
                printer.printLineFeed();
            }
            if (!TextUtils.isEmpty(deviceEntity.Advertisement)) {
                printer.setEmphasizedOff();
                printer.printLineFeed();
                printer.setAlignLeft();
                printer.print(deviceEntity.Advertisement);
                printer.printLineFeed();
                printer.printLineFeed();
            }
            // The bitmap uses printBitmap1 rather than the logo's printBitmap. The four feeds
            // after it add trailing paper below the image.
            if (deviceEntity.bitmap != null) {
                printer.printBitmap1(deviceEntity.bitmap);
                printer.printLineFeed();
                printer.printLineFeed();
                printer.printLineFeed();
                printer.printLineFeed();
            }
            // The second chunk holds everything written since the reset. Closing the writer means
            // it cannot be reused, and each call builds a new one.
            bsList.add(printer.getDataAndClose());
            return bsList;
        } catch (Exception e) {
            Log.e("asdasdasd", String.valueOf(e.getMessage()));
            return new ArrayList<>();
        }
    }
}
