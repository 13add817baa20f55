/*
 * Reads cell values and merged-cell spans from an .xls workbook, one sheet at a time, through
 * Apache POI's HSSF classes. The constructor loads the workbook and selects the first sheet. The
 * setWorkSheet overloads switch sheets and clear the cached merged-region list, which
 * getMergedRegions rebuilds lazily. Cell lookups take the column before the row. If opening or
 * parsing fails, the error is only logged.
 */
package com.aries.util.poi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelReader {
	private final static Logger LOG = LoggerFactory.getLogger(ExcelReader.class);
	
	private HSSFWorkbook workBook;
	private HSSFSheet sheet;
	private List<CellRangeAddress> mergedRegions;
	public ExcelReader(File file) {
		try {
			InputStream ins = new FileInputStream(file); 
			workBook = new HSSFWorkbook(ins);
			// An empty workbook leaves sheet unset.
			if(this.getSheetCount()>0)
				this.setWorkSheet(0);
		} catch (FileNotFoundException e) {
			LOG.error("Can not found file {} !",file.getAbsolutePath());
		} catch (IOException e) {
			LOG.error("Read file {} error:\n{} !",file.getAbsolutePath(),e.getMessage());
		}
	}
	
	/**
	 * This is a zero-based last index, not a count: rows 0 to 9 give 9.
	 */
	public int getRowNum() {
		return sheet.getLastRowNum();
	}
	/**
	 * Returns {column span, row span}, which is {1,1} unless a merged region covers the cell. A
	 * region over columns 2 to 4 and rows 5 to 6 gives {3,2}. If several regions match, the last
	 * one checked wins.
	 */
	public int[] getCellRowNum(int col,int row) {
		int[] num = {1,1};
		
		for ( CellRangeAddress region : this.getMergedRegions() ) {
			if ( region.isInRange(row, col) ) {
				num[0] = region.getLastColumn() - region.getFirstColumn() + 1;
				num[1] = region.getLastRow() - region.getFirstRow() + 1;
			}
		}
		
		return num;
	}
	
	public String getCellValue(int col,int row) {
		String value = "";  
		if (sheet.getRow(row) == null || sheet.getRow(row).getCell(col) == null)
			return value;
		// A formula cell is read by the type of its cached result, so nothing is re-evaluated.
		int cellType = sheet.getRow(row).getCell(col).getCellType();
		if (cellType == HSSFCell.CELL_TYPE_FORMULA)
			cellType = sheet.getRow(row).getCell(col).getCachedFormulaResultType();
		switch (cellType) {  
        case HSSFCell.CELL_TYPE_NUMERIC: //数字  
            value = String.valueOf(sheet.getRow(row).getCell(col).getNumericCellValue());  
            break;  
        case HSSFCell.CELL_TYPE_BOOLEAN:
            value = String.valueOf(sheet.getRow(row).getCell(col).getBooleanCellValue());
            break;
        case HSSFCell.CELL_TYPE_STRING: //字符串  
        	value = sheet.getRow(row).getCell(col).getStringCellValue();  
        default:  
        	value = sheet.getRow(row).getCell(col).getStringCellValue();  
        } 
		return value;
	}
	
	public void setWorkSheet(int index) {
		sheet = workBook.getSheetAt(index);
		mergedRegions = null;
	}
	
	public void setWorkSheet(String name) {
		sheet = workBook.getSheet(name);
		mergedRegions = null;
	}
	
	public int getSheetCount() {
		return workBook.getNumberOfSheets();
	}
	
	private List<CellRangeAddress> getMergedRegions() {
		if ( mergedRegions == null ) {
			mergedRegions = new ArrayList<CellRangeAddress>();
			for (int i = 0; i < sheet.getNumMergedRegions(); i++){
	            CellRangeAddress region = sheet.getMergedRegion(i);
	            mergedRegions.add(region);
	          }
		}
		return mergedRegions;
	}
}
