/*
 * Fills an Excel print template with one document's data. export resolves the template under the
 * servlet context and copies its first sheet into a new workbook. It expands the row holding
 * $#key#$ markers once per detail line, replaces $key$ cells from the main data map, reads the
 * print status (which creates its row if absent), and writes the workbook to the stream. html runs
 * export into memory and renders the filled sheet as a table.
 */
package com.renvolio.turbo.print.service.impl;

import com.renvolio.turbo.print.entity.PrintTemplate;
import com.renvolio.turbo.print.mapper.PrintTemplateMapper;
import com.renvolio.turbo.print.service.IPrintStatusService;
import com.renvolio.turbo.print.service.ITemplatePrintService;
import com.renvolio.turbo.print.util.CopySheetUtil;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class TemplatePrintService implements ITemplatePrintService {

    /**
     * Templates may only be opened from under this web-app directory; export reports any other
     * resolved path as not found.
     */
    private static final String TEMPLATE_DIR = "/files/print/";

    @Autowired
    PrintTemplateMapper printTemplateMapper;

    @Autowired
    private IPrintStatusService iPrintStatusService;

    @Override
    public String getPrintStatus(HttpServletRequest request, String biz, String bizKey) throws Exception {

        // The user is read from the "sso_user" request attribute. Without it, the status service
        // fails once it has to create a row.
        SsoUser ssoUser = (SsoUser) request.getAttribute("sso_user");

        return iPrintStatusService.getPrintStatus(ssoUser, biz, bizKey);
    }

    /**
     * <p>
     * 导出文件，写入输出流
     * </p>
     *  @param printTemplate 打印模板
     * @param tpContext     打印模版的上下文数据，这里可获取模版编号
     * @param mapData       主表数据
     * @param lines         从表数据
     * @param os            输出流
     */
    @Override
    public void export(HttpServletRequest request, SsoUser ssoUser, PrintTemplate printTemplate, Map<String, String> tpContext, Map mapData, List lines, OutputStream os) throws Exception {
        FileInputStream fis = null;
        XSSFWorkbook formWorkbook = null;
        // addRowNum stays 0 when lines is null or empty, and then the whole detail pass below is
        // skipped.
        int addRowNum = 0; //添加行数
        try {
            if (lines != null && !lines.isEmpty() && lines.size() > 0) {
                addRowNum = lines.size();
            }

            // Output goes into a new workbook, so the template file is only read. The template
            // sheet stays intact as the format source for inserted rows.
            XSSFWorkbook xssfWorkbook = new XSSFWorkbook();
            //模板的地址
            String templateFile = printTemplate.getUrl();
            //获取模版文件目录
            templateFile = request.getServletContext().getRealPath(templateFile);
            String templateDir = request.getServletContext().getRealPath(TEMPLATE_DIR);
            // getRealPath returns null when a path cannot be mapped to the file system, as with
            // content served from a packed WAR.
            if (templateFile == null || templateDir == null) {
                throw new FileNotFoundException(printTemplate.getUrl());
            }
            // Canonical paths resolve ".." segments and symbolic links before the check.
            // Path.startsWith compares whole name elements, so a sibling directory such as
            // "printx" does not count as inside.
            File templateBase = new File(templateDir).getCanonicalFile();
            File templateTarget = new File(templateFile).getCanonicalFile();
            if (!templateTarget.toPath().startsWith(templateBase.toPath())) {
                throw new FileNotFoundException(printTemplate.getUrl());
            }
            fis = new FileInputStream(templateTarget);
            //读取Excel文件
            formWorkbook = new XSSFWorkbook(fis);
            // 遍历表，只需要第一张
            XSSFSheet workBookSheet = formWorkbook.getSheetAt(0);

            // 创建新空工作表
            XSSFSheet xssfSheet = xssfWorkbook.createSheet(printTemplate.getTemplateName());
            CopySheetUtil.copySheets(xssfSheet, workBookSheet);

            //服务数据总条数
            int rowNumTotals = xssfSheet.getLastRowNum();
            //列总数
            int columnNumTotals = 0;
            //excel所有数据总数（掺加补充下面模式集合数据）
            int rowNumTotalsAddListSize = rowNumTotals + addRowNum;

            //补充行标记（记录需要补充行数size）
            int copyNum = addRowNum - 1;
            //补充行标记
            boolean copyNumBlock = true;
            //复制行/空行对应原行的值（用于复制行格式）
            int workRowCopyNum = 0;

            //循环模式中集合次数标记
            int listIndex = 0;

            //循环模式中集合，替换数据
            if (lines != null && lines.size() > 0) {
                // The bound adds the line count to the template's last row index, so rows pushed
                // down by the shift and the inserted copies are still visited.
                for (int rowNum = 0; rowNum <= rowNumTotalsAddListSize; rowNum++) {
                    // 获取第i行
                    columnNumTotals = xssfSheet.getRow(rowNum) == null ? 0 : xssfSheet.getRow(rowNum).getLastCellNum();
                    XSSFRow xssfRow = xssfSheet.getRow(rowNum);
                    //遍历每个单元格，
                    for (int columnNum = 0; columnNum < columnNumTotals; columnNum++) {
                        if (xssfRow != null) {
                            // Gaps and cells that hold no text read as empty and carry no marker.
                            XSSFCell xssfCell = xssfRow.getCell(columnNum);
                            //取出数据
                            String cellVal = xssfCell == null || xssfCell.getCellTypeEnum() != CellType.STRING ? "" : xssfCell.getStringCellValue();
                            // The first $# cell found marks the detail row, and every $# cell on
                            // that row is filled from the current line.
                            if (cellVal.startsWith("$#")) {
                                //第一次进入，需要复制行填充
                                if (copyNumBlock) {

                                    // 原模板第i行
                                    copyNumBlock = false;
                                    //复制行（填充模板）
                                    workRowCopyNum = rowNum;

                                    // With more than one line, the rows below the marker row move
                                    // down by lines.size() - 1 to make room for the copies.
                                    if (copyNum > 0) {
                                        // 在index行后移动size(填充数量)行空行(默认往下，负数往上)
                                        //第x行到第y行，向下面移动n行
                                        xssfWorkbook.getSheetAt(0).shiftRows(rowNum + 1, xssfSheet.getPhysicalNumberOfRows(), copyNum);
                                    }
                                }
                                //获取集合对象
                                //赋值
                                Map line = (Map) lines.get(listIndex);
                                // Each element of lines must be a Map. A cell "$#qty#$" looks up
                                // key "qty", and a missing key or null value writes an empty
                                // string.
                                String cellValKey = cellVal.replace("$#", "").replace("#$", "");
                                Object lineValue = line.get(cellValKey);
                                xssfCell.setCellValue(lineValue == null ? "" : lineValue.toString());
                            }
                        }
                    }
                    if (!copyNumBlock) {
                        //复制行次数控制
                        if (copyNum > 0) {
                            listIndex++;
                            copyNum--;
                            // 原模板对应行（填充模板）
                            XSSFRow workBookRow = workBookSheet.getRow(workRowCopyNum);
                            //插入新行
                            xssfRow = xssfSheet.createRow(rowNum + 1);
                            CopySheetUtil.copyRow(workBookSheet, xssfSheet, workBookRow, xssfRow, new HashMap());

                        }
                    }
                }

            }

            //循环模式中集合，替换数据（主表）
            if (mapData != null && !mapData.isEmpty()) {
                // This pass runs after the detail pass, so it sees the expanded rows, and a detail
                // value that itself reads like "$x$" is also replaced.
                XSSFRow xssfRow;
                //遍历每个单元格
                //行
                for (int rowNum = 0; rowNum <= rowNumTotalsAddListSize; rowNum++) {
                    //获取该行
                    xssfRow = xssfSheet.getRow(rowNum);
                    // 获取第i行的整列总数
                    columnNumTotals = xssfRow == null ? 0 : xssfRow.getLastCellNum();
                    //列
                    for (int columnNum = 0; columnNum < columnNumTotals; columnNum++) {
                        if (xssfRow != null) {
                            XSSFCell xssfCell = xssfRow.getCell(columnNum);
                            //取出数据
                            String cellVal = xssfCell == null || xssfCell.getCellTypeEnum() != CellType.STRING ? "" : xssfCell.getStringCellValue();

                            //$开头和$结尾且不是从表表头数据，$#开头，#$结尾
                            if (cellVal.startsWith("$") && cellVal.endsWith("$") && (!cellVal.startsWith("$#")) && (!cellVal.endsWith("#$"))) {
                                //取值
                                String cellValKey = cellVal.replace("$", "");
                                // Every "$" is removed to form the key, so "$title$" looks up
                                // "title"; $#...#$ cells were excluded above. A missing key or
                                // null value writes an empty string.
                                Object mapValue = mapData.get(cellValKey);
                                xssfCell.setCellValue(mapValue == null ? "" : mapValue.toString());
                            }
                        }
                    }
                }
            }
            //获取打印状态
            try {
                // Only the side effect matters: the call creates the status row on first print.
                // The result is discarded, and a failure, including a null tpContext, is printed
                // so the export still completes.
                iPrintStatusService.getPrintStatus(ssoUser, printTemplate.getTypeId(), tpContext.get("bizKey"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            xssfWorkbook.write(os);
            os.flush();
            // The caller's stream is closed here, so nothing can be written to it after export
            // returns.
            os.close();
        } catch (Exception e) {
            //如果错了，报错给上级
            throw e;
        } finally {
            if (formWorkbook != null) {
                try {
                    // A failure closing the template workbook is printed, so fis is still closed
                    // after it.
                    formWorkbook.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                fis.close();
            }
        }
    }

    /**
     * <p>html打印</p>
     *
     * @param request
     * @param ssoUser
     * @param printTemplate
     * @return java.lang.String
     */
    @Override
    public String html(HttpServletRequest request, SsoUser ssoUser, PrintTemplate printTemplate,
                    Map<String, String> tpContext, Map data, List list
    ) throws Exception {

        // The sheet that export fills, read back and written as one table, a row per tr, a cell per td
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // export closes os, but a ByteArrayOutputStream still hands back its bytes afterwards.
        export(request, ssoUser, printTemplate, tpContext, data, list, os);
        try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(os.toByteArray()))) {
            XSSFSheet sheet = workbook.getSheetAt(0);
            // DataFormatter gives each cell the text Excel would display, and an empty string for
            // a missing cell.
            DataFormatter formatter = new DataFormatter();
            StringBuilder html = new StringBuilder("<table>");
            for (int rowNum = 0; rowNum <= sheet.getLastRowNum(); rowNum++) {
                XSSFRow xssfRow = sheet.getRow(rowNum);
                // A missing row still yields an empty tr, so row positions match the sheet. Only
                // text is carried over, not styles, merges or widths.
                html.append("<tr>");
                for (int columnNum = 0; xssfRow != null && columnNum < xssfRow.getLastCellNum(); columnNum++) {
                    String text = formatter.formatCellValue(xssfRow.getCell(columnNum));
                    // Escaping keeps values containing < or & as visible text instead of markup.
                    html.append("<td>").append(HtmlUtils.htmlEscape(text, "UTF-8")).append("</td>");
                }
                html.append("</tr>");
            }
            return html.append("</table>").toString();
        }
    }
}
