/*
 * Reads and writes RINER text files. read matches each line against lineRegex and, based on its
 * first token, adds nets to a NetList, sets the layer size on a FabricationProcess or marks
 * obstacle cells, and stores the boundary's lower-left corner in the caller's Point. write uses
 * that same reference point to turn route corner vertices back into file coordinates.
 */
package io;

import fentavia.DetailedRoute;

import java.awt.Dimension;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import resource.FabricationProcess;
import resource.Net;
import resource.NetList;

/**
 * RINERとのインターフェース
 * 
 * RINER transaction dataのread/writeを行う．
 * 
 *
 */
public class RinerInterface {

	/**
	 * riner tool's source format
	 */
	private static String lineRegex = 
					"(\\s*(net:)(\\s+\\d+){8}\\s*)|"  +  // net: source x,y ×2 , dest. x,y ×2
					"(\\s*(boundary:)(\\s+\\d+){4}\\s*)|" + // boundary: left,bottom, right, top
					"(\\s*((cell:)|(blockage:))(\\s+\\d+){2}(\\s+\\d+)+\\s*)"; // obstacles
	
	/**
	 * Manual read check of ./out.riner.
	 */
	public static void main(String[] args) { //test
		String fn = "./out.riner"; //read test
		read(fn,null,new NetList(),new Point());
	}
	
	/**
	 * RINER(.riner)を読み込みpwi_formatのデータを得る．<br />
	 * Boundaryとセルのデータが{@link FabricationProcess}に，netデータがNetListに格納される．
	 * 
	 * @param fileName 読み込み元の.rinerファイル
	 * @param fp {@link FabricationProcess}のデータ(参照渡し)
	 * @param nl {@link NetList}のデータ(参照渡し)
	 * @param ref 基準点(参照渡し)
	 */
	public static void read(String fileName, 
							FabricationProcess fp,
							NetList nl,
							Point ref ) {
		

		String [] tokens = null ;
		
		int netCnt = 0;
		
		try(BufferedReader br = new BufferedReader(new FileReader(fileName))){
			String line;
			while ((line = br.readLine()) !=null) { // 中身を読み込み
				// matches requires the whole line to fit one pattern, and any other line is
				// skipped. A line with leading spaces still matches but then splits with an empty
				// first token, so no branch below handles it.
				if(line.matches(lineRegex)) {
					tokens = line.split("\\s+");
					if(tokens[0].equals("net:") ) { // ネット情報
						
						//int array化
						int [] coords = new int[8];
						for(int i = 1 ; i < tokens.length ; i++) {
							coords[i-1] = Integer.parseInt(tokens[i]); // 文字列->int変換
						}
						
						//座標化
						Point [] points = new Point[4];
						for(int i = 0 ; i < 4 ; i++) {
							points[i] = new Point(coords[i*2],coords[i*2+1]);
						}
						// Pairs each of the two sources with each of the two destinations. For
						// example, "net: 1 2 3 4 5 6 7 8" adds four nets, (1,2)->(5,6),
						// (1,2)->(7,8), (3,4)->(5,6) and (3,4)->(7,8), with IDs that continue
						// across the file.
						for(int s = 0 ; s < 2 ; s++) {
							for(int d = 2 ; d < 4 ; d++) {
								nl.add(new Net(netCnt,points[s],points[d]));
								netCnt ++;
							}
						}
						
						
					} else if (tokens[0].equals("boundary:")) { // boundary情報 : 長方形平面の対角座標2つ
						
						//int array化
						int [] coords = new int[4]; 
						for(int i = 0 ; i < 4 ; i++) {
							coords[i] = Integer.parseInt(tokens[i+1]); // 文字列->int変換
						}
						ref.setLocation(coords[0],coords[1]);
						// Bounds are inclusive: "boundary: 10 20 50 60" sets ref to (10,20) and
						// the size to 41 by 41.
						Dimension size = new Dimension(coords[2]-ref.x+1,coords[3]-ref.y+1);
						fp.setLayersSize(size);
						
					} else if (tokens[0].equals("cell:") || tokens[0].equals("blockage:")) { // セル障害物
						
						int [] coords = new int[tokens.length-1];
						for(int i=1; i<tokens.length;i++) {
							coords[i-1] = Integer.parseInt(tokens[i]);
						}
						
						// coords[0] and coords[1] are the position, shifted by the current ref, so
						// a boundary line must come earlier in the file. Each further number is
						// passed as the last argument of its own setState call.
						for(int i=2; i<coords.length ; i++) {
							fp.setState(1, coords[0]-ref.x,coords[1]-ref.y, coords[i]);
						}
						
					}
				}
			}
			
			// Runs once, with the final ref, after every line has been read.
			nl.setToRefPoint(ref);
			
		} catch(IOException e) {e.printStackTrace();}
	}

	
	/**
	 * sfq_riner
	 * 末部の配線経路情報データをRINERのoutrefファイル形式でファイルに書き出す．
	 * 　
	 * 
	 * @param fileName
	 * @param droute 
	 */
	public static void write(
			String fileName, 
			DetailedRoute droute,
			Point ref) {
		
		try (BufferedWriter bw = new BufferedWriter(new FileWriter(fileName))) {
			bw.write("; in.riner");
			bw.newLine();
			bw.write("; " + new Date(System.currentTimeMillis()));
			bw.newLine();
			if(droute != null) {
				for(int i=0; i < droute.getCornerVertexes().size(); i++) {
					// Adds ref to each vertex, the inverse of the subtraction read applies to cell
					// positions, and writes one "list x y z" line per corner.
					bw.write("list " + 
							(droute.getCornerVertexes().get(i).getP().x + ref.x) + " " + 
							(droute.getCornerVertexes().get(i).getP().y + ref.y) + " " +
							droute.getCornerVertexes().get(i).getZ());
							bw.newLine();
				}
			} else {
				// Written when no route is given, in place of any list lines.
				bw.write("warn \"sfqcad.riner.fentavia can't find any paths.\"");
			}
			
		}catch(Exception e) {e.printStackTrace();}
	}

}
