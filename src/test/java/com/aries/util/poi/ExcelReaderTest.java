/*
 * Writes a two-sheet .xls workbook to a temp file before each test, then checks that ExcelReader
 * returns cell values as strings, counts rows, reports merged-region sizes, and switches sheets by
 * name or index.
 */
package com.aries.util.poi;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Before;
import org.junit.Test;

public class ExcelReaderTest {
	private ExcelReader reader;
	
	@Before
	public void writeWorkbook() throws Exception {
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFRow row = book.createSheet("a").createRow(0);
		row.createCell(0).setCellValue(12.5);
		row.createCell(1).setCellValue("text");
		row.createCell(2).setCellValue(true);
		row.createCell(3).setCellFormula("A1*2");
		// Stores the formula's cached result, 12.5 * 2 = 25.0, which the reader returns as text.
		book.getCreationHelper().createFormulaEvaluator().evaluateAll();
		book.getSheet("a").createRow(2);
		// Rows 0-1 by columns 0-1 form one block, so cells inside it report {2,2} and others
		// {1,1}.
		book.getSheet("a").addMergedRegion(new CellRangeAddress(0, 1, 0, 1));
		book.createSheet("b").createRow(0).createCell(0);
		File file = File.createTempFile("reader", ".xls");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		reader = new ExcelReader(file);
	}
	
	@Test
	public void readsSheet() {
		assertEquals(2, reader.getSheetCount());
		assertEquals(2, reader.getRowNum());
		// Arguments are column then row; cell (0,1) lies in the merged block but holds no value,
		// so it reads as empty.
		assertEquals("12.5", reader.getCellValue(0, 0));
		assertEquals("text", reader.getCellValue(1, 0));
		assertEquals("true", reader.getCellValue(2, 0));
		assertEquals("25.0", reader.getCellValue(3, 0));
		assertEquals("", reader.getCellValue(0, 1));
		assertEquals("", reader.getCellValue(0, 2));
	}
	
	@Test
	public void mergedCellsOfCurrentSheet() {
		assertArrayEquals(new int[]{2,2}, reader.getCellRowNum(1, 0));
		assertArrayEquals(new int[]{1,1}, reader.getCellRowNum(2, 0));
		reader.setWorkSheet("b");
		assertArrayEquals(new int[]{1,1}, reader.getCellRowNum(0, 0));
		reader.setWorkSheet(0);
		assertArrayEquals(new int[]{2,2}, reader.getCellRowNum(0, 0));
	}
}
