/*
 * Reads a text file line by line and returns every whitespace-separated token in file order as one
 * flat array, leaving the caller to give the tokens meaning.
 */
package io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * プロセスファイルの読み込み．<br />
 * 空白で区切られたトークンを順に返す．{@code ;} で始まる行はコメント．<br />
 * 例: {@code process SAMPLE 3 0 M1 horizontal M2 vertical MLGC horizontal}
 * （キーワード，プロセス名，層数，ピン層の番号，層名と優先配線方向の組）
 */
public class ProcessReader {

	public String[] read(String file) {
		ArrayList<String> params = new ArrayList<String>();
		try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = br.readLine()) != null) {
				// Blank lines are skipped first, so charAt(0) never sees an empty line; the
				// comment test uses the untrimmed line, so a semicolon after leading spaces is
				// read as a token.
				if (line.trim().isEmpty() || line.charAt(0) == ';') continue;
				for (String token : line.trim().split("\\s+")) { //$NON-NLS-1$
					params.add(token);
				}
			}
		} catch (IOException e) {e.printStackTrace();}
		return params.toArray(new String[0]);
	}
}
