package cn.garberio.lafengbao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 压缩图片工具类
 */
public class BitmapUtils {
    /**
     * Returns one output path per input, in the same order. Each output file gets a name of its own.
     */
    public static List<String> getPaths(List<String> srcPaths){

        List<String> paths = new ArrayList<>();

        for(int i = 0;i<srcPaths.size();i++)
        {
            String name = ""+System.currentTimeMillis()+"_"+i;

            //压缩后的图片存放的路径
            String desPath = Environment.getExternalStorageDirectory().getPath()+"/"+name+".jpeg";


            //调用压缩图片的方法compressPicture(），将原图的路径和目标路径传递进去
            String result = compressPicture(srcPaths.get(i),desPath);


            paths.add(result);
        }


        return paths;
    }

    public static String getSinglePath(String path){


        String name = ""+System.currentTimeMillis();

        //压缩后的图片存放的路径
        String desPath = Environment.getExternalStorageDirectory().getPath()+"/"+name+".jpeg";


        //调用压缩图片的方法compressPicture(），将原图的路径和目标路径传递进去
        return compressPicture(path,desPath);
    }


    /**
     * 压缩图片
     */
    public static String compressPicture(String srcPath, String desPath){
        FileOutputStream fos = null;
        Bitmap bitmap;
        BitmapFactory.Options op = new BitmapFactory.Options();

        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        op.inJustDecodeBounds = true;

        // The first pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(srcPath,op);


        op.inJustDecodeBounds = false;


        float w = op.outWidth;
        float h = op.outHeight;
        float hh = 1024f;//这里设置高度为1024f
        float ww = 1024f;//这里设置宽度为1024f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        float be = 1.0f;
        // Scale by the longer side down to 1024. A square scales by its width.
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = w / ww;
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = h / hh;
        }
        if (be <= 0) be = 1.0f;
        op.inSampleSize = (int) be;//设置缩放比例,这个数字越大,图片大小越小.


         bitmap = BitmapFactory.decodeFile(srcPath, op);
        // A source that can't be decoded is handed on as it is.
        if (bitmap == null) return srcPath;

        w /= be;
        h /= be;

        // The final dimensions come from this resize, not from the sample size.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);

        try {
            fos = new FileOutputStream(desPath);
            if(bitmap != null){
                // Quality 100 means the size saving comes only from the smaller dimensions.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//压缩bitmap到输出流中
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // The compressed copy can't be written, so the original is used.
            return srcPath;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return desPath;
    }
}
