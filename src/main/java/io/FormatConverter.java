/*
 * Static converters that write text files for exchange with external tools. CONNStoRINER rewrites
 * a .conns file line by line into .riner boundary and net lines, and DRLtoSKILL writes a
 * DRouteList as one parenthesized list expression.
 */
package io;

import fentavia.DRouteList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * 
 * データフォーマットを変換するstatic関数群．<br />
 * 外部プログラムとの整合を取るためのものです．
 */
public class FormatConverter {
	
	/**
	 * type_conv_conns_riner
	 * この関数はCONNS->RINERに変換を行う．
	 * 
	 * @param connsFile CONNSファイル（変換元）
	 * @param dist RINERファイル（生成先）
	 * @return　処理が成功したかどうか．
	 */
	public static boolean CONNStoRINER(
			String connsFile,
			String dist
	) {
		
		File conns = new File(connsFile);

		if (conns.getName().endsWith(".conns")) {

			// dist is prefixed as given, so it needs its own trailing separator: x.conns with dist
			// out/ gives out/x.riner.
			File riner = new File(dist + conns.getName().split("\\.conns")[0] + ".riner");

			try (BufferedReader br = new BufferedReader(new FileReader(conns));
					BufferedWriter bw = new BufferedWriter(new FileWriter(riner))) {
				bw.write(";; " + riner.getName());
				bw.newLine();
				bw.write(";; This file is converted by io.FormatConverter#CONNStoRINER");
				bw.newLine();
				bw.write(";; " + new Date(System.currentTimeMillis()));
				bw.newLine();

				String line; //読み込み行保持用
				while ((line = br.readLine())!=null) {
					
					//空行とコメントのスルー
					if(line.isEmpty() || line.charAt(0) == ';') continue;
					
					// A line like "size 10 20" splits into three tokens and becomes "boundary: 0 0
					// 10 20". A leading space or parenthesis adds an empty first token that counts
					// toward the length, and lines with any other token count are skipped.
					String [] tokens = line.split("[\\s()]+"); // 1つ以上のスペースか括弧で区切る
					if(tokens.length == 3) { // boundary情報か？
						bw.write("boundary: 0 0 " + tokens[1] + " " + tokens[2]);
						bw.newLine();
					} else if (tokens.length == 5) { // net情報か？
						bw.write("net: " + tokens[1] + " " + tokens[2] + " " + tokens[3] + " " + tokens[4]);
						bw.newLine();
					}
				}
				
				// Reached only after the whole input is read; I/O failures fall through to false
				// instead.
				return true;
				
			} catch (FileNotFoundException e) {e.printStackTrace();}
			catch (IOException e) {e.printStackTrace();}
			
			return false;
		}
		
		return false;
	}
	
	/**
	 * type_conv_drl_skill
	 * この関数はDRouteList->SKILLに変換を行う．
	 * {@link #CONNStoRINER(String, String)}
	 * 
	 * @param outfile 経路データから作った結果を出力するファイル名．
	 * @param list　経路情報
	 * @return 常に{@code false}．
	 */
	public static boolean DRLtoSKILL(
			String outfile,
			DRouteList list
	){
		
		String out;
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(outfile))) {
			
			out = "(";
			for(int i=0 ; i < list.size() ; i++) {
				out += list.get(i) + " ";
			}
			out += ")";
			// Every "(" is replaced, including any inside element strings: elements a and b give
			// "(list a b )", and an empty list gives "(list )".
			bw.write(out.replace("(", "(list "));
			bw.newLine();
			
			return false;
		} catch (IOException e) {e.printStackTrace();}
		return false;
	}

}
