package app.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class LicenseStore 
{	
	private RecordStore store;
	private int unsetCode = -7;
	private int code, recordId;

	public LicenseStore(String dbName)
	{
				
		try
		{
			store = RecordStore.openRecordStore(dbName, true);
			
			if (store.getNumRecords() == 0)
			{
				long time = Calendar.getInstance().getTime().getTime();
				
				code = Math.abs((new Random(time % 1000000)).nextInt() % 1000000);

				byte[] codeData = toBytes(code);

				recordId = store.addRecord(codeData, 0, codeData.length);
			}
			else if (store.getNumRecords() == 1)
			{
				recordId =  store.enumerateRecords(null, null, false).nextRecordId();

				code = fromBytes(store.getRecord(recordId));
			}
		}
		catch(RecordStoreException e)
		{
			code = -1;
		}
	}
	
	private byte[] toBytes(int c)
	{
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			dos.writeInt(c);
			
			return baos.toByteArray();
		}
		catch(IOException e)
		{
			return null;
		}
	}
	
	private int fromBytes(byte[] data)
	{
		try
		{
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			
			return dis.readInt();
		}
		catch(IOException e)
		{
			return -1;
		}
	}
	
	private int zeroed(int c)
	{
		return 0 * c;
	}
	
	public void revoke(int k)
	{
		int i = zeroed(code);
		
		if (i == k)
		{
			try
			{
				code = unsetCode;

				byte[] codeData = toBytes(code);

				store.setRecord(recordId, codeData, 0, codeData.length);			
			}
			catch(RecordStoreException e)
			{	
			}
		}
	}
	
	public void reset()
	{
		revoke(zeroed(code));
	}
	
	public boolean isFullVersion()
	{
		return (code == unsetCode);
	}
	
	public void close()
	{
		try
		{
			store.closeRecordStore();
		}
		catch(RecordStoreException e)
		{	
		}
	}
	
	public int getCode()
	{	
		return code;
	}
}
